/*
 * Draws one friends-panel row per frame: an optional frame, the icon scaled to 50 by 50, an
 * overlay when the screen's hyId equals this id, and the nickname centred under the icon.
 */
package com.pelbetec.zj.actors;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pelbetec.zj.game.Art;
import com.pelbetec.zj.screen.UiScreen;

/**
 * Row for one entry of the friends panel: its icon, nickname and selection mark.
 */
public class HyItem extends Actor {
	int id;
	String zh,nc;
	Sprite iconS;
	UiScreen us;
	boolean online,isNoSel;
	int rank;
	public HyItem(UiScreen us,int id,TextureRegion icon,String zh,String nc,int rank,boolean online,boolean isNoSel) {
		this.us = us;
		this.id = id;
		iconS = new Sprite(icon);
		this.zh = zh;
		this.nc = nc;
		this.rank = rank;
		this.online = online;
		this.isNoSel = isNoSel;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {


		// Only rows whose id lies inside the friend list get the frame behind the icon.
		if(id < Art.friends.size){		
			batch.draw(Art.uiXz[4], 13+getX(), 23+getY(),54,54);
		}		
		iconS.setPosition(getX()+15, getY()+25);
		iconS.setSize(50, 50);
		iconS.draw(batch);	
		if(us.hyId == id){
			// Ids friends.size and friends.size + 1 get their own overlays; all others use
			// uiXz[11].
			if(id == Art.friends.size){
				batch.draw(Art.uiXz[3], getX()+15, getY()+25,50,50);
			}else if(id == Art.friends.size + 1){
				batch.draw(Art.uiXz[1], getX()+15, getY()+25,50,50);
			}else{
				batch.draw(Art.uiXz[11], getX()+15, getY()+25,50,50);
			}
		}
		// Art.font is shared, so this colour persists for later draws.
		Art.font.setColor(0.25490196f,0.80392156f,1.0f,1.0f);		 
		Art.font.drawMultiLine(batch, nc, getX()+40, getY()+20,0, BitmapFont.HAlignment.CENTER);

	
	}

}
