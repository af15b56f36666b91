/*
 * Music toggle button: each release flips the music flag, sets the sound-effect flag to match, and
 * starts or pauses music track 0. Drawing ignores the button's pressed state and shows the up
 * region while music is on and the down region while off, so the image follows the stored setting.
 */
package com.pelbetec.zj.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pelbetec.zj.game.Art;
import com.pelbetec.zj.game.LocalStorage;

public class SetItem extends ImageButton {
	TextureRegion up,down;
	public SetItem(TextureRegion up,TextureRegion down) {
		super(new TextureRegionDrawable(up), new TextureRegionDrawable(down));
		this.up = up;
		this.down = down;
		addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Returning true claims the press so touchUp is delivered; touchUp toggles no
				// matter where the release lands.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				LocalStorage.isMusicOn=!LocalStorage.isMusicOn;
				if(LocalStorage.isMusicOn){
					LocalStorage.isSoundOn=true;
					Art.playeMusic(0);
				}else{
					LocalStorage.isSoundOn=false;
					Art.music[0].pause();
				}
			}
			
		});
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(!LocalStorage.isMusicOn){
				batch.draw(down, getX(),getY());
		}else{
			batch.draw(up, getX(),getY());			
		}
		
	}

}
