/*
 * Image button that also draws its pressed image over itself whenever the owning screen's uiId
 * equals this item's id, so the current choice stays shown as pressed even when the button is not
 * held down.
 */
package com.pelbetec.zj.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pelbetec.zj.screen.UiScreen;

public class TitleItem extends ImageButton {
	UiScreen us;
	int id;
	TextureRegion down;
	public TitleItem(UiScreen us,int id,TextureRegion up, TextureRegion down) {
		super(new TextureRegionDrawable(up), new TextureRegionDrawable(down));
		this.us = us;
		this.id = id;
		this.down = down;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		
		super.draw(batch, parentAlpha);
		if(us.uiId == id)
			batch.draw(down, this.getX(), this.getY());
	}
	
}
