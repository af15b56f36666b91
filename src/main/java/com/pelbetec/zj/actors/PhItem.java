/*
 * A type-selector button. Releasing inside it makes its id the screen's phType and asks the screen
 * to rebuild via initPh. While it is selected, it overlays its down image.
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
import com.pelbetec.zj.screen.UiScreen;

public class PhItem extends ImageButton {
	TextureRegion down;
	UiScreen us;
	int id;
	public PhItem(UiScreen us,int id,TextureRegion imageUp,final TextureRegion imageDown) {
		super(new TextureRegionDrawable(imageUp), new TextureRegionDrawable(imageDown));
		this.us = us;
		this.id = id;
		down = imageDown;
		this.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				// Returning true here is needed for this listener to get touchUp.
				return true;
			}

			// A release inside the button selects it and reruns initPh, even for the current type.
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Releases outside the bounds do nothing.
				if (x > 0 && x < getWidth() && y > 0 && y < getHeight()) {
					if (LocalStorage.isSoundOn) {
						Art.sound[3].play();
					}
					// The type is stored first, so the new phType is already in place when initPh
					// runs.
					PhItem.this.us.phType = PhItem.this.id;

					PhItem.this.us.initPh();
				}
			}
			

		});
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Unlike the base button, this keeps the tab drawn pressed after the finger lifts.
		if(us.phType == id){
			batch.draw(down, getX(),getY());
		}
	}

}
