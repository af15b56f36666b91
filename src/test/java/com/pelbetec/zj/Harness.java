package com.pelbetec.zj;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.pelbetec.zj.game.Art;
import com.pelbetec.zj.screen.LoadingScreen;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * One game window for all tests (under Xvfb): work runs on the render thread, input goes to the
 * screen's InputProcessor at stage coordinates.
 */
public class Harness {
	public static MyGdxGame game;
	/** The doBanner requests the game made. */
	public static final List<Integer> banners = new CopyOnWriteArrayList<Integer>();

	/** Starts the game once and waits for the main menu. */
	public static synchronized MyGdxGame start() throws Exception {
		if (game == null) {
			LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
			cfg.useGL20 = true;
			cfg.width = Art.WIDTH;
			cfg.height = Art.HEIGHT;
			cfg.forceExit = false;
			MyGdxGame.statisticsService = new StatisticsService() {
				public void doBanner(int type) {
					banners.add(type);
				}
			};
			game = new MyGdxGame();
			new LwjglApplication(game, cfg);
			long end = System.currentTimeMillis() + 30000;
			while ((Gdx.app == null || !Art.isLoaded) && System.currentTimeMillis() < end)
				Thread.sleep(50);
			frames(3);
		}
		return game;
	}

	/** Back to a fresh main menu. */
	public static LoadingScreen menu() throws Exception {
		start();
		return call(new Callable<LoadingScreen>() {
			public LoadingScreen call() {
				LoadingScreen s = new LoadingScreen(game);
				game.setScreen(s);
				return s;
			}
		});
	}

	/** Runs c on the render thread (at once when already there) and returns its result. */
	public static <T> T call(Callable<T> c) throws Exception {
		if (Thread.currentThread().getName().equals("LWJGL Application"))
			return c.call();
		FutureTask<T> f = new FutureTask<T>(c);
		Gdx.app.postRunnable(f);
		return f.get(30, TimeUnit.SECONDS);
	}

	public static void run(final Runnable r) throws Exception {
		call(new Callable<Object>() {
			public Object call() {
				r.run();
				return null;
			}
		});
	}

	/** Lets n frames render. */
	public static void frames(int n) throws Exception {
		for (int i = 0; i < n; i++)
			run(new Runnable() {
				public void run() {
				}
			});
	}

	/** Runs frames until the condition holds, at most the given seconds. */
	public static boolean until(Callable<Boolean> c, float seconds) throws Exception {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (System.currentTimeMillis() < end) {
			if (call(c))
				return true;
		}
		return false;
	}

	/** A tap at stage coordinates, then two frames. */
	public static void tap(final float x, final float y) throws Exception {
		run(new Runnable() {
			public void run() {
				InputProcessor ip = Gdx.input.getInputProcessor();
				ip.touchDown((int) x, (int) (Art.HEIGHT - y), 0, 0);
				ip.touchUp((int) x, (int) (Art.HEIGHT - y), 0, 0);
			}
		});
		frames(2);
	}

	/** A field of any object, private ones too. */
	public static Object get(Object o, String field) throws Exception {
		java.lang.reflect.Field f = o.getClass().getDeclaredField(field);
		f.setAccessible(true);
		return f.get(o);
	}

	public static void back() throws Exception {
		run(new Runnable() {
			public void run() {
				Gdx.input.getInputProcessor().keyDown(Keys.ESCAPE);
				Gdx.input.getInputProcessor().keyUp(Keys.ESCAPE);
			}
		});
		frames(2);
	}
}
