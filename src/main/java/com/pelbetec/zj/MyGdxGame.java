package com.pelbetec.zj;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.pelbetec.zj.game.Art;
import com.pelbetec.zj.game.LocalStorage;
import com.pelbetec.zj.screen.LoadingScreen;

/**
 * The game: opens the loading screen and refills stamina while it runs.
 */
public class MyGdxGame extends Game {
	/** The platform's ads, more-games and charge requests; null where there is none. */
	public static StatisticsService statisticsService;
	public int loginState;
	public String loginTip;
	public TextureRegion temp;
	/** When the stamina point being refilled started, in ms. */
	public long time = System.currentTimeMillis();

	@Override
	public void create() {
		setScreen(new LoadingScreen(this));
	}

	@Override
	public void render() {
		super.render();
		// one stamina point every 5 minutes, up to 5
		if (Art.tili >= 5) {
			time = System.currentTimeMillis();
		} else if (System.currentTimeMillis() - time >= 300000) {
			Art.tili++;
			time += 300000;
			LocalStorage.save();
		}
	}
}
