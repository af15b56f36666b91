/*
 * An image button for the hero's transform whose picture follows the hero's actual form, read from
 * gs.player.hero.isPlane on each frame, and not the button's press state.
 */
package com.pelbetec.zj.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pelbetec.zj.screen.GameScreen;

/**
 * The transform button: up while the hero is a plane, down while a robot.
 */
public class ChangeItem extends ImageButton {
	GameScreen gs;
	TextureRegion up, down;

	public ChangeItem(GameScreen gs, TextureRegion up, TextureRegion down) {
		super(new TextureRegionDrawable(up), new TextureRegionDrawable(down));
		this.gs = gs;
		this.up = up;
		this.down = down;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Overriding draw without calling super means the drawables given to the constructor are
		// never drawn; only isPlane picks the region.
		batch.draw(gs.player.hero.isPlane ? up : down, getX(), getY());
	}
}
