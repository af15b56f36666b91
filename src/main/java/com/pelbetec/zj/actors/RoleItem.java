/*
 * Draws one character card on a selection screen: three stat bars, the name with its locked,
 * level, in-use or upgrade-cost state, a description and an animated preview. The preview is a
 * small state machine run from draw. Types 0 and 1 loop two animations. Every 2 seconds, type 2
 * plays a transition animation with a pooled particle effect, then switches to the other loop. A
 * touch listener plays a sound when a press is released inside a band near the card's bottom.
 */
package com.pelbetec.zj.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.pelbetec.zj.game.Art;
import com.pelbetec.zj.game.LocalStorage;
import com.pelbetec.zj.screen.UiScreen;

public class RoleItem extends Actor {
	UiScreen us;
	int id;
	/**
	 * Seconds left before the preview next switches. It is reset to 2 after each switch and only
	 * counts down outside the transition.
	 */
	float stageChTime = 2;
	/**
	 * type is the preview state being drawn (0, 1, or 2 for the transition); typeTemp holds the
	 * state to enter once the transition ends.
	 */
	int type,typeTemp;
	float stateTime;
	int pressId;
	ParticleEffect tem;
	public RoleItem(UiScreen us,int id) {
		this.us = us;
		this.id=id;
		setSize(Art.WIDTH, 323);
		// touchDown returns true for every press, so this listener keeps getting the matching
		// touchUp. The band x 50..width-50, y 0..80 is in local coordinates measured from the
		// card's bottom.
		addListener(new InputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				if(!event.isCancelled()&&x>50&&x<getWidth()-50&&y>0&&y<80){
					if(LocalStorage.isSoundOn){
						Art.sound[3].play();
					}
				}
				pressId = 0;
			}
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if(x>50&&x<getWidth()-50&&y>0&&y<80){
					pressId=1;
				}
				return true;
			}			
		});
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		stateTime+=Gdx.graphics.getDeltaTime();
		for(int i=0;i<3;i++){
			Art.font.drawMultiLine(batch,Art.allName[i],  getX()+55,
					getY()+getHeight()-2-i*30,0,BitmapFont.HAlignment.RIGHT);
			batch.draw(Art.uiEr[5], getX()+60, getY()+getHeight()-20-i*30);
			if(i==0){
				// Bar length is 138 pixels scaled by the stat over its per-character maximum, so
				// 50 against a maximum of 100 draws 69 pixels; rows step 30 pixels down.
				batch.draw(Art.uiEr[8], getX()+60, getY()+getHeight()-20-i*30,
						138f*Art.getShuxing(true, id, i)/Art.yuHpMax[id], 17);
			}else if(i==1){
				batch.draw(Art.uiEr[8], getX()+60, getY()+getHeight()-20-i*30,
						138f*Art.getShuxing(true, id, i)/Art.yuAttMax[id], 17);
			}else{
				batch.draw(Art.uiEr[8], getX()+60, getY()+getHeight()-20-i*30,
						138f*Art.getShuxing(true, id, i)/Art.yuSpeedMax[id], 17);
			}
		}
		if(Art.yuNameLevel[id]<=0){
			Art.font.drawMultiLine(batch, Art.yuName_w_ch[id], getX()+getWidth()-130, 
					getY()+getHeight()-5,0,BitmapFont.HAlignment.RIGHT);
			Art.font.setColor(Color.RED);
			Art.font.drawMultiLine(batch,"Locked", getX()+getWidth()-130, 
					getY()+getHeight()-35,0,BitmapFont.HAlignment.RIGHT);
		}else{
			Art.font.drawMultiLine(batch, Art.yuName_w_ch[id], getX()+getWidth()-130, 
					getY()+getHeight()-5,0,BitmapFont.HAlignment.RIGHT);
			Art.font.drawMultiLine(batch,"Level:"+Art.yuNameLevel[id], getX()+getWidth()-130, 
					getY()+getHeight()-35,0,BitmapFont.HAlignment.RIGHT);
			Art.font.setColor(Color.GREEN);
			Art.font.drawMultiLine(batch,id==Art.yuId?"(Used)":"", getX()+getWidth()-130, 
					getY()+getHeight()-65,0,BitmapFont.HAlignment.RIGHT);
			if(Art.yuNameLevel[id]==Art.yuRankMax[id]){
				Art.font.drawMultiLine(batch,"Max Level", getX()+getWidth()/2-25, 
						getY()+getHeight()-305,0,BitmapFont.HAlignment.CENTER);
			}else{
				batch.draw(Art.uiXz[8], getX()+170, getY()+getHeight()-320);
				// Upgrade cost is shown as level times 100, so a level 3 card shows 300.
				Art.fontNum1.drawMultiLine(batch,Art.yuNameLevel[id]*100+"", getX()+210, 
						getY()+getHeight()-300);
				
			}
		}
		//des
		Art.font.setColor(0.25490198f, 0.8039216f, 1f, 1f);
		Art.font.drawMultiLine(batch, Art.yuName_w_des[id], getX()+10, getY()+100,0,BitmapFont.HAlignment.LEFT);
		
		if(type==2){
			batch.draw(Art.animation_player3[id].getKeyFrame(stateTime), 
					getX()-30+getWidth()/2
							-Art.animation_player3[id].getKeyFrame(0).getRegionWidth()/2, 
					getY()+70);
			tem.setPosition(getX()-30+getWidth()/2, getY()+150);
			tem.draw(batch, Gdx.graphics.getDeltaTime());
			// The early return skips the loop drawing below while the transition runs. Once it
			// finishes, the new state is drawn from frame zero in this same call.
			if(!Art.animation_player3[id].isAnimationFinished(stateTime))
			return;
			stateTime=0;
			type=typeTemp;
			
		}else{
			stageChTime-=Gdx.graphics.getDeltaTime();
			if(stageChTime<=0){
				stateTime=0;
				// Setting typeTemp to the opposite of the current loop makes the preview alternate
				// 0, 1, 0 and so on.
				if(type==1){
					Art.animation_player3[id].setPlayMode(1);
					typeTemp=0;
				}else{
					Art.animation_player3[id].setPlayMode(0);
					typeTemp=1;
				}
				tem = Art.effect1Pool.obtain();
				type=2;
				stageChTime=2;
			}
		}
		switch(type){
		case 0:
			batch.draw(Art.animation_player1[id].getKeyFrame(stateTime), 
					getX()-30+getWidth()/2
							-Art.animation_player1[id].getKeyFrame(0).getRegionWidth()/2, 
					getY()+70);
			break;		
		case 1:
			batch.draw(Art.animation_player2[id].getKeyFrame(stateTime), 
					getX()-30+getWidth()/2
							-Art.animation_player2[id].getKeyFrame(0).getRegionWidth()/2, 
					getY()+70);
			break;
		
		}
	
	}
}
