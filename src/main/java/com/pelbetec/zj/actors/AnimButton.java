/*
 * Draws a looping buy button from the uiGm frames, with a coin icon at its left and the price in
 * the yellow number font near its centre. setNum only stores the price, and draw reads it on every
 * frame.
 */
package com.pelbetec.zj.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pelbetec.zj.game.Art;

/**
 * The animated buy button with its price.
 */
public class AnimButton extends Actor {
	/**
	 * Built from Art.uiGm when the button is constructed, so an AnimButton can only be made after
	 * Art has finished loading.
	 */
	Animation animation = new Animation(0.15f, Art.uiGm);
	float stateTime;
	int num;

	public AnimButton() {
		setSize(Art.uiGm[0].getRegionWidth(), Art.uiGm[0].getRegionHeight());
	}

	/** kind 0 is coins, the only kind there is. */
	public void setNum(int kind, int num) {
		this.num = num;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// stateTime grows by each frame's delta and the animation loops, so four 0.15 s frames
		// make one cycle of 0.6 s.
		stateTime += Gdx.graphics.getDeltaTime();
		batch.draw(animation.getKeyFrame(stateTime, true), getX(), getY());
		batch.draw(Art.uiXz[8], getX() + 10, getY() + getHeight() / 2 - Art.uiXz[8].getRegionHeight() / 2);
		Art.fontNum1.drawMultiLine(batch, "" + num, getX() + getWidth() / 2 + 10, getY() + getHeight() / 2 + 8, 0,
				BitmapFont.HAlignment.CENTER);
	}
}
