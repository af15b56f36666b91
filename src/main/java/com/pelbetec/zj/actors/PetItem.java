/*
 * A full-width pet card with two stat bars, the name with its lock, level and in-use state, the
 * upgrade cost or max marker, a description, and the animated pet with a pooled particle effect.
 * It also has a button zone; a release inside that zone makes this pet Art.cwId.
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

public class PetItem extends Actor {
	UiScreen us;
	int id, pressId;
	ParticleEffect tem;
	float stateTime;

	public PetItem(UiScreen us, int id) {
		this.us = us;
		this.id = id;
		setSize(Art.WIDTH, 323f);
		this.addListener(new InputListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// The zone is 134 wide, starting 20 left of a centred uiEr[12]-wide image, and 80
				// high; a cancelled event never selects.
				if (!event.isCancelled()&& x > getWidth()/2 - 20 - Art.uiEr[12].getRegionWidth() / 2
						&& x < getWidth()/2 - 20 - Art.uiEr[12].getRegionWidth() / 2 + 134
						&& y > 0 && y < 80) {
					if (LocalStorage.isSoundOn) {
						Art.sound[3].play();
					}
					Art.cwId = PetItem.this.id;
				}
				// Any release clears the pressed flag, inside the zone or not.
				pressId = 0;
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if (x > getWidth()/2 - 20 - Art.uiEr[12].getRegionWidth() / 2
						&& x < getWidth()/2 - 20 - Art.uiEr[12].getRegionWidth() / 2 + 134
						&& y > 0 && y < 80) {
					pressId = 1;
				}
				// Always true, so touchUp arrives even for presses outside the zone.
				return true;
			}			

		});
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		for (int i = 0; i < 2; i++) {
			Art.font.drawMultiLine(batch, Art.allName[i + 1], 55 + getX(),
					getY() + getHeight() - 2 - i * 30, 0, BitmapFont.HAlignment.RIGHT);
			batch.draw(Art.uiEr[5], 60 + getX(),

			getY() + getHeight() - 20 - i * 30);
			if (i == 0) {
				// Bar fill is 138 times value over maximum: an attack at half of yuAttMax[id]
				// draws 69 pixels wide.
				batch.draw(Art.uiEr[8], 60 + getX(), getY() + getHeight()
						- 20 - i * 30, 138f * Art.getShuxing(false,id, i + 1) / Art.yuAttMax[id], 17);
			} else if (i == 1) {
				batch.draw(Art.uiEr[8], 60 + getX(), getY() + getHeight()
						- 20 - i * 30, 138f * Art.getShuxing(false,id, i + 1) / Art.yuSpeedMax[id], 17);
			}			

		}
		// A level of zero or less counts as locked; the name keeps the current font colour, then
		// the label turns red.
		if(Art.cwNameLevel[id] <= 0){
			Art.font.drawMultiLine(batch, Art.petName_w_ch[id], getX()+ getWidth()-130, getY() + getHeight()-5, 0, BitmapFont.HAlignment.RIGHT);
			Art.font.setColor(Color.RED);
			Art.font.drawMultiLine(batch, "Locked", getX()+ getWidth()-130, getY() + getHeight()-35, 0, BitmapFont.HAlignment.RIGHT);
		}else{
			Art.font.drawMultiLine(batch, Art.petName_w_ch[id], getX()+ getWidth()-130, getY() + getHeight()-5, 0, BitmapFont.HAlignment.RIGHT);
			Art.font.drawMultiLine(batch, "Level:" + Art.cwNameLevel[id], getX()+ getWidth()-130, getY() + getHeight()-35, 0, BitmapFont.HAlignment.RIGHT);
			// Green stays on for the max marker too; (Used) appears only for the pet in Art.cwId.
			Art.font.setColor(Color.GREEN);
			Art.font.drawMultiLine(batch, id == Art.cwId?"(Used)":"", getX()+ getWidth()-130,
					getY() + getHeight()-65, 0, BitmapFont.HAlignment.RIGHT);
			if(Art.cwNameLevel[id] == Art.petRankMax[id]){
				 Art.font.drawMultiLine(batch, "Max Level", getX()+ getWidth()/2-25, getY() + getHeight()-295, 0, BitmapFont.HAlignment.CENTER);
			}else{
				// The upgrade cost is the level times 100, so level 3 shows 300. It is hidden
				// once the level reaches petRankMax.
				batch.draw(Art.uiXz[8], getX()+ 170, getY() + getHeight()-310);
				Art.fontNum1.drawMultiLine(batch, ""+ (Art.cwNameLevel[id]*100), getX()+ 210, getY() + getHeight()-290);
			}			
			
		}

		// This light blue is also the colour the stat labels and name get on the next draw, unless
		// other code changes Art.font.
		Art.font.setColor(0.25490196f,0.80392156f,1.0f,1.0f);
		Art.font.drawMultiLine(batch, Art.petName_w_des[id], 10
				+ getX(), 95 + getY(), 0, BitmapFont.HAlignment.LEFT);

	
		stateTime += Gdx.graphics.getDeltaTime();		
		// Centring uses frame 0's size, so frames of other sizes stay anchored to it.
		batch.draw(Art.animation_pet[id].getKeyFrame(stateTime),
				getX()-30+ getWidth()/2 -Art.animation_pet[id].getKeyFrame(0).getRegionWidth()/2,
				getY()+180 - Art.animation_pet[id].getKeyFrame(0).getRegionHeight()/2);	
		// The effect is taken from the pool once and reused on every later draw.
		if(tem == null){
			tem = Art.effect7Pool.obtain();			
		}
		tem.setPosition(getX()-30+ getWidth()/2, getY()+200);
		tem.draw(batch, Gdx.graphics.getDeltaTime());
		
	}

}
