/*
 * Draws one shop row and opens the shop entry for its id when a press is released inside the row.
 * The background grows out from its middle over successive frames, and its region switches while
 * pressed. Icon, count, name and price appear only once the background reaches full height.
 */
package com.pelbetec.zj.actors;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.pelbetec.zj.game.Art;
import com.pelbetec.zj.screen.UiScreen;

public class ScItem extends Actor {
	UiScreen us;
	int id;
	boolean isPress;
	int pressId;
	int pri;
	String name;
	int heightMe = 0;
	public ScItem(UiScreen us, int id,String name,int pri) {
		this.us = us;
		this.id = id;
		this.name = name;
		setSize(430, 70);
		addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				isPress = true;
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				// Bounds are local, so releasing after dragging off the row only clears the
				// pressed look.
				if(x>0&&x<getWidth()&&y>0&&y<getHeight()){
					ScItem.this.us.showShopGm(ScItem.this.id);
					

				}
				
				isPress = false;
			}
			
		});
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Nothing is drawn while the stage root still runs actions, so the grow-in starts only
		// after they finish.
		if(getStage().getRoot().getActions().size>0){
			return;
		}
		// Drawn heightMe*2 tall and centred on the region's mid-height, so the strip opens outward
		// from the centre. At 5 pixels per frame, a 70-pixel region needs 7 frames.
		batch.draw(Art.uiAdd[isPress?8:1], getX(), 
				getY()+Art.uiAdd[isPress?8:1].getRegionHeight()/2-heightMe, 
				Art.uiAdd[isPress?8:1].getRegionWidth(),
				heightMe*2);
		// grow the background until it reaches its full height
		if(heightMe<Art.uiAdd[isPress?8:1].getRegionHeight()/2){
			heightMe+=5;
			if(heightMe>=Art.uiAdd[isPress?8:1].getRegionHeight()/2){
				heightMe=Art.uiAdd[isPress?8:1].getRegionHeight()/2;

			}
			return;
		}
		batch.draw(Art.uiSc[id], getX()+25, getY()+5);
		if(id==2){
			Art.fontNum4.drawMultiLine(batch, "*"+Art.yuNameLevel[4], getX()+80, getY()+60);
		}else if(id==3){
			Art.fontNum4.drawMultiLine(batch, "*"+Art.times_xh, getX()+80, getY()+60);
		}else if(id==4){
			Art.fontNum4.drawMultiLine(batch, "*"+Art.times_jd, getX()+80, getY()+60);
		}else if(id==5){
			Art.fontNum4.drawMultiLine(batch, "*"+Art.times_hy_max, getX()+80, getY()+60);
		}
		Art.font.drawMultiLine(batch, Art.sc_name[id], 
				getX()+240, getY()+40,0,BitmapFont.HAlignment.CENTER);
		Art.fontNum1.drawMultiLine(batch, Art.sc_price[id]+"",getX()+350, getY()+40,
				0,BitmapFont.HAlignment.CENTER);
	}
	

}
