/*
 * Actor with two modes chosen by reset. Mode 0 slides an icon showing the yjJl count into place.
 * Any other mode slides an icon toward (240, 100); once it sits there, it plays a pooled particle
 * effect and then leaves the UI screen for a new GameScreen. The slide runs through scene2d
 * actions, so act must be called before draw can see the final position.
 */
package com.pelbetec.zj.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.pelbetec.zj.game.Art;
import com.pelbetec.zj.game.LocalStorage;
import com.pelbetec.zj.screen.GameScreen;
import com.pelbetec.zj.screen.UiScreen;

public class Yaojiang extends Actor{
	UiScreen us;
	ParticleEffect tem;
	int type = 0;
	Action endAction;
	public Yaojiang(UiScreen us,int type) {
		this.us = us;
		reset(type);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(getX() > Art.WIDTH || getX()+getWidth() < 0) return;
		if(type == 0){
			batch.setColor(1,1,1,1);
			batch.draw(Art.uiSc[1], getX()-15, getY()-30);
			Art.fontNum4.draw(batch, "*"+(int)Art.yjJl, getX()+40, getY()+30);
		}else{
			batch.setColor(1,1,1,1);
			// The exact comparison works because moveTo ends exactly on its target y of 100 after
			// the 0.3 s delay and 0.2 s move.
			if(getY() == 100){//开始跳切场景
				if(tem == null){
					tem = Art.effect9Pool.obtain();
					tem.setPosition(getX(), getY());
				}
				tem.draw(batch,Gdx.graphics.getDeltaTime());
				if(tem.isComplete()){
					tem.dispose();
					tem = null;
					// Moving past the right edge makes the early return in draw skip this actor,
					// so the screen switch runs only once.
					setX(Art.WIDTH+10);
					if(LocalStorage.isMusicOn)
						Art.music[0].stop();
					Art.isPVP = false;
					us.dispose();
					us.game.setScreen(new GameScreen(us.game));
					LocalStorage.save();
				}
			}else
				batch.draw(Art.uiXz[7], getX(), getY());
		}
	}
	
	public void reset(int type){
		this.type = type;
		if(this.type == 0){
			setX(150);
			setY(Art.HEIGHT/2);
			clearActions();
			addAction(Actions.sequence(Actions.delay(0.3f),Actions.moveTo(150, 150, 0.2f,Interpolation.linear)));
		}else{
			setX(80);
			setY(Art.HEIGHT-43);
			clearActions();
			addAction(Actions.sequence(Actions.delay(0.3f),Actions.moveTo(240, 100, 0.2f,Interpolation.linear)));
		}
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
	}
}
