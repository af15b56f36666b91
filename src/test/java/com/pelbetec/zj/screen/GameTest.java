/*
 * Drives a real GameScreen through the shared harness window. Each test builds a fresh screen with
 * reset progress on the render thread, waits until play is ready, then injects touches, places
 * pool objects at chosen spots and asserts on player, hero and pool state. Touches are given in
 * stage coordinates and flipped against Art.HEIGHT, because input coordinates start at the top.
 */
package com.pelbetec.zj.screen;

import static com.pelbetec.zj.Harness.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.pelbetec.zj.actors.GameObject;
import com.pelbetec.zj.actors.Hero;
import com.pelbetec.zj.actors.ObjectsArray;
import com.pelbetec.zj.actors.Player;
import com.pelbetec.zj.data.DataM;
import com.pelbetec.zj.game.Art;
import com.pelbetec.zj.game.LocalStorage;

import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.Callable;

public class GameTest {
	GameScreen gs;
	Player p;
	Hero hero;

	@Before
	public void play() throws Exception {
		start();
		gs = call(new Callable<GameScreen>() {
			public GameScreen call() {
				// Progress is set to a known state before the screen is built: no coins, the first
				// role and pet, one bomb and no protection time.
				Art.gold = 0;
				Art.yuId = Art.cwId = 0;
				Art.yuNameLevel = new int[] { 1, 0, 0, 0, 1 };
				Art.cwNameLevel = new int[] { 1, 0, 0, 0 };
				Art.yjJl = 0;
				LocalStorage.isMusicOn = LocalStorage.isSoundOn = true;
				// DataM is made once and reused by the tests that follow.
				if (DataM.dataM == null)
					new DataM();
				GameScreen s = new GameScreen(game);
				game.setScreen(s);
				return s;
			}
		});
		p = gs.player;
		hero = p.hero;
		// Cleared after setup, so the asserts see only doBanner requests made during the test.
		banners.clear();
	}

	/** Waits out the loading, the launch and the countdown. */
	void ready() throws Exception {
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return p.mapType >= 0 && hero.speedDir == 2 && hero.readTimeStop <= 0;
			}
		}, 30));
	}

	int count(final ObjectsArray a, final int type) throws Exception {
		return call(new Callable<Integer>() {
			public Integer call() {
				int n = 0;
				// A negative type counts every live object in the pool.
				for (int i = 0; i < a.getArrayMax(); i++)
					if (a.getObject(i).getExist() && (type < 0 || a.getObject(i).type == type))
						n++;
				return n;
			}
		});
	}

	void drag(final float x, final float y, final float dx, final float dy) throws Exception {
		run(new Runnable() {
			public void run() {
				gs.touchDown((int) x, (int) (Art.HEIGHT - y), 0, 0);
				// The drag moves dx to the right and dy up in stage terms, which is y minus dy in
				// input coordinates.
				gs.touchDragged((int) (x + dx), (int) (Art.HEIGHT - y - dy), 0);
				gs.touchUp((int) (x + dx), (int) (Art.HEIGHT - y - dy), 0, 0);
			}
		});
	}

	/** Puts an object of a pool at the hero's centre. */
	void atHero(final ObjectsArray a, final int size, final int type, final int life) throws Exception {
		run(new Runnable() {
			public void run() {
				// getEmpty gives null when the pool is full, and the test would then fail with an
				// exception here.
				a.getEmpty().setData(hero.px + hero.width / 2, hero.py + hero.height / 2, 0, 0, size, 0, type, life);
			}
		});
	}

	@Test
	public void loadingLoadsEverythingAndTheHudShows() throws Exception {
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// loadId reaching 100 marks the screen's loading as finished.
				return (Integer) get(gs, "loadId") >= 100;
			}
		}, 10));
		DataM d = DataM.dataM;
		assertNotNull(d.animation_zd.get("601"));
		assertNotNull(d.shoot_dj[9]);
		assertNotNull(d.textUI[34]);
		assertNotNull(d.data_level.levelDataSx);
		assertNotNull(d.data_level.animation_Enemy.get("13"));
		frames(25);
		assertEquals(0, get(gs, "batNums"));
	}

	@Test
	public void touchesWaitForTheLaunchThenDragTheHero() throws Exception {
		// After 110 frames the launch is still running: a drag leaves the hero in place, and its
		// scale is still below 1.
		frames(110);
		float x = hero.px;
		drag(240, 100, 60, 0);
		assertEquals(x, hero.px, 0);
		assertTrue(hero.initSca < 1);
		ready();
		assertEquals(1, hero.initSca, 0);
		x = hero.px;
		drag(240, 100, 60, 30);
		// Once ready, the hero follows the drag's x offset to within half a pixel.
		assertEquals(x + 60, hero.px, 0.5f);
	}

	@Test
	public void heroAndPetsFireTheirTablesAndTransformSwitchesTable() throws Exception {
		ready();
		// The first shot type in the plane, robot and pet tables at level 1, used to tell their
		// shots apart in the shoots pool.
		int heroType = DataM.dataM.data_hero.initShuxing(true, 0, 1).get(0).type;
		int robotType = DataM.dataM.data_hero.initShuxing(false, 0, 1).get(0).type;
		int petType = DataM.dataM.data_pet.initShuxing(0, 1).get(0).type;
		frames(40);
		assertTrue(count(p.shoots, heroType) > 0);
		assertTrue(count(p.shoots, petType) > 0);
		// The transform button sits at the lower right; one tap starts the change, and the form
		// flips within 5 s.
		tap(Art.WIDTH - 50, 120);
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return !hero.isPlane;
			}
		}, 5));
		frames(40);
		assertTrue(count(p.shoots, robotType) > 0);
		tap(Art.WIDTH - 50, 120);
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return hero.isPlane;
			}
		}, 5));
	}

	@Test
	public void wavesSpawnDieScoreAndDropItemsThatArePickedUp() throws Exception {
		ready();
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return p.enemyNum > 0;
			}
		}, 20));
		assertTrue(p.score1 > 0);
		int crystals = p.score2;
		atHero(p.items, 50, 2, 1);
		frames(3);
		// An item of type 2 picked up at the hero adds 3 to score2 and leaves a type 3 pickup
		// effect.
		assertEquals(crystals + 3, p.score2);
		assertTrue(count(p.effects, 3) > 0);
	}

	@Test
	public void aShotHurtsOneEnemyOnceAndAimsOnlyAtALiveOne() throws Exception {
		ready();
		run(new Runnable() {
			public void run() {
				// The last slot gets a position and is then erased with the rest, so the first
				// shot finds no live enemy and its vx must stay 0.
				p.enemys.getObject(p.enemys.getArrayMax() - 1).setData(400, 600, 0, 0, 60, 0, 0, 1);
				p.enemys.allErase();
				GameObject s = p.shoots.getEmpty();
				s.setData(240, 100, 0, 10, 20, 0, 200, 1);
				assertEquals(0, s.vx, 0);
				GameObject a = p.enemys.getEmpty();
				a.setData(240, 400, 0, 0, 60, 0, 0, 1);
				GameObject b = p.enemys.getEmpty();
				b.setData(240, 400, 0, 0, 60, 0, 0, 1);
				a.life = b.life = 100;
				s = p.shoots.getEmpty();
				s.setData(0, 0, 0, 25, 20, 0, 600, 10);
				s.px = a.px + a.width / 2 - s.width / 2;
				// The 10-damage shot starts 12 px below a's centre, inside two enemies that
				// overlap with 100 life each. After one move, a total of 190 means a single enemy
				// lost 10 exactly once.
				s.py = a.py + a.height / 2 - s.height / 2 - 12;
				s.move();
				assertEquals(190, a.life + b.life);
			}
		});
	}

	@Test
	public void aSeventhKindEnemyAboveLevelFourFiresItsRings() throws Exception {
		ready();
		assertEquals(100, (int) call(new Callable<Integer>() {
			public Integer call() throws Exception {
				// Type 6 is the seventh kind, and levelId 5 is above four.
				p.levelId = 5;
				GameObject e = p.enemys.getEmpty();
				e.setData(240, 400, 0, 0, 60, 0, 6, 1);
				int most = 0;
				for (int i = 0; i < 120; i++) {
					// Bullets are cleared before each move, so count gives what one move fired;
					// the most from any single move must be 100.
					p.bullets.allErase();
					e.move();
					most = Math.max(most, count(p.bullets, -1));
				}
				return most;
			}
		}));
	}

	@Test
	public void itemsSixToNineSwitchOnPowerUpsThatEnd() throws Exception {
		ready();
		for (int t = 6; t <= 9; t++)
			atHero(p.items, 50, t, 1);
		// After the pickups, the three flags are on; the later wait checks that they all turn off
		// within 10 s.
		frames(3);
		assertTrue((Boolean) get(hero, "isCt"));
		assertTrue((Boolean) get(hero, "isHd"));
		assertTrue((Boolean) get(hero, "isMax"));
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return !(Boolean) get(hero, "isCt") && !(Boolean) get(hero, "isHd") && !(Boolean) get(hero, "isMax");
			}
		}, 10));
	}

	@Test
	public void bulletsHurtUnlessProtectedAndTheHeroDiesAtZero() throws Exception {
		ready();
		int life = hero.life;
		// A bullet's life is its damage, so the hero loses exactly 50.
		atHero(p.bullets, 20, 200, 50);
		frames(2);
		assertEquals(life - 50, hero.life);
		// While protection time is left, the same bullet does no harm.
		Art.yjJl = 5;
		Art.yjJlMax = 5;
		atHero(p.bullets, 20, 200, 50);
		frames(2);
		assertEquals(life - 50, hero.life);
		Art.yjJl = 0;
		frames(2);
		// 10 life against 50 damage kills the hero and sets a game-over type.
		hero.life = 10;
		atHero(p.bullets, 20, 200, 50);
		frames(2);
		assertFalse(hero.getExist());
		assertTrue(p.isOver2Type > 0);
	}

	@Test
	public void bombClearsTheScreenOnceThenNothingIsLeft() throws Exception {
		ready();
		// A 0-damage bullet and a type 0 enemy give the bomb something to clear.
		atHero(p.bullets, 20, 200, 0);
		run(new Runnable() {
			public void run() {
				p.enemys.getEmpty().setData(240, 600, 0, 0, 60, 0, 0, 1);
			}
		});
		// The bomb button at the lower left uses the only bomb from setup.
		tap(40, 120);
		assertEquals(0, Art.yuNameLevel[4]);
		assertEquals(0, count(p.enemys, 0));
		assertEquals(0, count(p.bullets, -1));
		frames(60);
		run(new Runnable() {
			public void run() {
				p.enemys.getEmpty().setData(60, 600, 0, 0, 60, 0, 7, 1);
			}
		});
		// With no bombs left, two taps do nothing and the type 7 enemy survives.
		tap(40, 120);
		tap(40, 120);
		assertEquals(0, Art.yuNameLevel[4]);
		assertEquals(1, count(p.enemys, 7));
	}

	@Test
	public void bossClearLeadsThroughTheCollectPhaseToLevelTwo() throws Exception {
		ready();
		// Setting the hero's timer to 59 s brings on the boss phase soon after.
		hero.frametime = 59000;
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return hero.isBoss;
			}
		}, 10));
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return count(p.enemys, 10) > 0;
			}
		}, 8));
		run(new Runnable() {
			public void run() {
				for (int i = 0; i < p.enemys.getArrayMax(); i++)
					if (p.enemys.getObject(i).type == 10)
						p.enemys.getObject(i).life = 1;
			}
		});
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return p.isOver1Type > 0;
			}
		}, 10));
		// The clear drops at least 20 items for the collect phase.
		assertTrue(count(p.items, -1) >= 20);
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return hero.isGet;
			}
		}, 10));
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return p.levelId == 2;
			}
		}, 40));
		assertFalse(hero.isGet);
		// Level 2's first row in the live data must match a fresh load of table 2.
		assertArrayEquals(DataM.dataM.data_level.levelSx[0], levelRow("2"), 0);
	}

	float[] levelRow(String id) {
		// A standalone LevelData, built with argument 1, loads one table so its first row can be
		// compared.
		com.pelbetec.zj.data.LevelData l = new com.pelbetec.zj.data.LevelData(1);
		l.loadData(id);
		return l.levelSx[0];
	}

	@Test
	public void levelsAboveFourAlternateTheTablesOfThreeAndFour() {
		// Level 5 reuses table 4, and level 6 reuses table 3.
		assertArrayEquals(levelRow("4"), levelRow("5"), 0);
		assertArrayEquals(levelRow("3"), levelRow("6"), 0);
	}

	@Test
	public void gameOverContinuePaysCoinsEntersTheScoreAndReturns() throws Exception {
		ready();
		p.score1 = 5000;
		hero.life = 1;
		atHero(p.bullets, 20, 200, 50);
		// 210 frames let the death play out and the game-over panel appear.
		frames(210);
		tap(60, 170);
		tap(420, 170);
		// The panel's two platform buttons make requests 5 and 6, in that order.
		assertEquals(5, (int) banners.get(banners.size() - 2));
		assertEquals(6, (int) banners.get(banners.size() - 1));
		int coins = p.getGold();
		assertTrue(coins >= 5);
		LocalStorage.localScores = new int[0];
		LocalStorage.localTimes = new String[0];
		// Continue stores the run's coins in Art.gold, enters score1 in the local list and returns
		// to the UI screen.
		tap(240, 270);
		assertEquals(coins, Art.gold);
		assertEquals(p.score1, LocalStorage.localScores[0]);
		assertTrue(game.getScreen() instanceof UiScreen);
	}

	@Test
	public void pauseStopsTheWorldAndResumesOrQuits() throws Exception {
		run(new Runnable() {
			public void run() {
				// After a system pause during the launch, back leaves the game unpaused.
				game.pause();
			}
		});
		back();
		assertFalse((Boolean) get(gs, "paused"));
		ready();
		// The pause button at the top right pauses the game, requests banner 1 and freezes the
		// hero's timer.
		tap(420, 745);
		assertTrue((Boolean) get(gs, "paused"));
		assertTrue(banners.contains(1));
		float t = hero.frametime;
		frames(10);
		assertEquals(t, hero.frametime, 0);
		// The menu's music switch turns music off and writes the setting to Preferences at once.
		tap(280, 460);
		assertFalse(LocalStorage.isMusicOn);
		assertFalse(Gdx.app.getPreferences("zj").getBoolean("music"));
		// Resume is on the left of the pause menu.
		tap(130, 310);
		assertFalse((Boolean) get(gs, "paused"));
		back();
		assertTrue((Boolean) get(gs, "paused"));
		tap(130, 310);
		// A system pause while playing pauses the screen.
		run(new Runnable() {
			public void run() {
				game.pause();
			}
		});
		assertTrue((Boolean) get(gs, "paused"));
		// Quit, on the right of the menu, goes back to the UI screen.
		tap(350, 310);
		assertTrue(game.getScreen() instanceof UiScreen);
	}

	@Test
	public void aSecondGameLoadsAgainAfterLeaving() throws Exception {
		ready();
		run(new Runnable() {
			public void run() {
				// The old screen is disposed before the new one is built, so the second screen
				// must load its data again and start firing.
				gs.dispose();
				gs = new GameScreen(game);
				game.setScreen(gs);
			}
		});
		p = gs.player;
		hero = p.hero;
		ready();
		frames(30);
		assertNotNull(DataM.dataM.textUI);
		assertTrue(count(p.shoots, -1) > 0);
	}
}
