/*
 * A tab button that makes its id the screen's hyType when tapped, and stays drawn pressed while
 * selected.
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

public class LtItem extends ImageButton {
	TextureRegion down;
	UiScreen us;
	int id;
	public LtItem(UiScreen us,int id,TextureRegion imageUp,final TextureRegion imageDown) {
		super(new TextureRegionDrawable(imageUp), new TextureRegionDrawable(imageDown));
		this.us = us;
		this.id = id;
		down = imageDown;
		this.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				// Accepting touchDown is what lets scene2d deliver the matching touchUp.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Only a release inside the button's bounds counts, so sliding off cancels the
				// tap.
				if (x > 0 && x < getWidth() && y > 0
						&& y < getHeight()) {
					if (LocalStorage.isSoundOn) {
						Art.sound[3].play();
					}
					// Art.isRefresh is raised only on a real change, so tapping the current tab
					// requests no refresh.
					if(LtItem.this.us.hyType != LtItem.this.id){
						LtItem.this.us.hyType = LtItem.this.id;
						Art.isRefresh = true;
						
					}					

				}
			}
			

		});
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Overlaying the down image at its natural size keeps the selected tab looking pressed.
		if(us.hyType == id){
			batch.draw(down, getX(),getY());
		}
	}

}
