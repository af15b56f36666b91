/*
 * Starts the game in a desktop window at the 480 by 800 stage size, setting
 * MyGdxGame.statisticsService first so the screens find a service already in place.
 */
package com.pelbetec.zj.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.pelbetec.zj.MyGdxGame;
import com.pelbetec.zj.game.Art;

public class DesktopLauncher {
	public static void main(String[] args) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "zj";
		cfg.useGL20 = true;
		cfg.width = Art.WIDTH;
		cfg.height = Art.HEIGHT;
		MyGdxGame.statisticsService = new ConsoleStatisticsService();
		new LwjglApplication(new MyGdxGame(), cfg);
	}
}
