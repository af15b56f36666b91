/*
 * A shop tile for one stamina pack, chosen by id from the parallel AMOUNT and PRICE tables. A
 * press that is released inside the tile plays a sound, then either shows a low-coins tip or
 * spends the coins, adds the stamina and saves.
 */
package com.pelbetec.zj.actors;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.pelbetec.zj.game.Art;
import com.pelbetec.zj.game.LocalStorage;
import com.pelbetec.zj.screen.UiScreen;

/**
 * A stamina pack: a release inside buys it for coins.
 */
public class GmTxItem extends Actor {
	/**
	 * Indexed by id together with PRICE, so id must be 0 to 4; pack 3, for example, gives 10
	 * stamina for 400 coins.
	 */
	static final int[] AMOUNT = { 1, 3, 5, 10, 20 };
	static final int[] PRICE = { 50, 140, 220, 400, 750 };
	UiScreen us;
	int id;
	boolean isPress;

	public GmTxItem(UiScreen us, int id) {
		this.us = us;
		this.id = id;
		setSize(84, 200);
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				isPress = true;
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				isPress = false;
				// Returning true from touchDown makes this actor receive the touchUp. The bounds
				// check drops releases that slid off the tile, so dragging away cancels the
				// purchase.
				if (!event.isCancelled() && x > 0 && x < getWidth() && y > 0 && y < getHeight()) {
					Art.playeSound(3);
					// Coins equal to the price are enough: with exactly 140 coins, pack 1 leaves
					// 0.
					if (Art.gold < PRICE[GmTxItem.this.id]) {
						GmTxItem.this.us.showTip("Low coins,please charge and buy!");
					} else {
						Art.gold -= PRICE[GmTxItem.this.id];
						Art.tili += AMOUNT[GmTxItem.this.id];
						// Saving at once keeps the spent coins and the gained stamina even if the
						// game closes right after.
						LocalStorage.save();
					}
				}
			}
		});
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.draw(Art.uiXz[4], getX() + 5, getY() + 110);
		batch.draw(Art.uiXz[7], getX() + 42 - Art.uiXz[7].getRegionWidth() / 2, getY() + 132);
		Art.font.drawMultiLine(batch, "x" + AMOUNT[id], getX() + 42, getY() + 95, 0, BitmapFont.HAlignment.CENTER);
		batch.draw(Art.uiXz[8], getX() + 10, getY() + 40);
		Art.fontNum1.drawMultiLine(batch, "" + PRICE[id], getX() + 50, getY() + 58, 0, BitmapFont.HAlignment.CENTER);
	}
}
