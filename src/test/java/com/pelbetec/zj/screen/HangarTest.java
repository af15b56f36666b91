/*
 * Drives the hangar UiScreen through tap, back and frame calls from the static Harness, then
 * checks the Art, LocalStorage and saved-preference values each action leaves behind. openHangar
 * builds the screen inside call, with fixed Art values (1000 gold, tili 5, both ids 0), and
 * empties banners, so every test starts from the same state. The tests read private flags of the
 * screen by name through get. Art and LocalStorage fields are static, so a value one test sets
 * carries over unless openHangar assigns it again.
 */
package com.pelbetec.zj.screen;

import static com.pelbetec.zj.Harness.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.pelbetec.zj.actors.HyItem;
import com.pelbetec.zj.actors.TitleItem;
import com.pelbetec.zj.data.DataM;
import com.pelbetec.zj.game.Art;
import com.pelbetec.zj.game.LocalStorage;

import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.Callable;

public class HangarTest {
	UiScreen us;

	@Before
	public void openHangar() throws Exception {
		start();
		// Art is filled in before DataM and UiScreen are built, so both see the fixture values;
		// the new screen is returned from call and kept in us.
		us = call(new Callable<UiScreen>() {
			public UiScreen call() {
				Art.gold = 1000;
				Art.tili = 5;
				Art.yuId = Art.cwId = 0;
				Art.yuNameLevel = new int[] { 1, 0, 0, 0, 3 };
				Art.cwNameLevel = new int[] { 1, 0, 0, 0 };
				Art.yjJl = 0;
				LocalStorage.isMusicOn = LocalStorage.isSoundOn = true;
				new DataM();
				UiScreen s = new UiScreen(game, 0);
				game.setScreen(s);
				return s;
			}
		});
		frames(5);
		// Cleared after the screen has settled, so banners holds only requests made during the
		// test itself.
		banners.clear();
	}

	/**
	 * The cast fails with an exception if the named field is not a Boolean, and unboxing fails if
	 * it is null.
	 */
	boolean state(String flag) throws Exception {
		return (Boolean) get(us, flag);
	}

	@Test
	public void shopItemBuysThroughDoShopAndSaves() throws Exception {
		tap(240, 455);
		assertTrue(state("showState4"));
		tap(130, 275);
		assertFalse(state("showState4"));
		// Worked case: 1000 starting gold less 150 leaves 850, and the saved zj preference must
		// hold the same value, so the purchase is written out and not only kept in Art.
		assertEquals(850, Art.gold);
		assertEquals(4, Art.yuNameLevel[4]);
		assertEquals(850, Gdx.app.getPreferences("zj").getInteger("gold"));
	}

	@Test
	public void shopWithLowCoinsTipsAndCancelCloses() throws Exception {
		Art.gold = 10;
		tap(240, 595);
		tap(130, 275);
		// With only 10 gold the purchase is refused: showState2 is set and neither gold nor tili
		// changes.
		assertTrue(state("showState2"));
		assertEquals(10, Art.gold);
		assertEquals(5, Art.tili);
		tap(240, 400);
		tap(240, 400);
		tap(350, 275);
		assertFalse(state("showState4"));
	}

	@Test
	public void boughtProtectionShowsTheWheelInMode0() throws Exception {
		tap(240, 525);
		tap(130, 275);
		frames(2);
		// The third argument is a zero delta, so yjJl must be exactly 10.
		assertEquals(10, Art.yjJl, 0);
		assertEquals(0, get(get(us, "yangjiang"), "type"));
	}

	@Test
	public void scoresTabListsTheLocalScores() throws Exception {
		LocalStorage.localScores = new int[] { 300, 100 };
		LocalStorage.localTimes = new String[] { "a", "b" };
		tap(305, 687);
		assertEquals(1, us.phType);
		// tableMiddle gets one row per entry of localScores, which gives two here.
		assertEquals(2, ((com.badlogic.gdx.scenes.scene2d.ui.Table) get(us, "tableMiddle")).getChildren().size);
	}

	@Test
	public void rolePickerBuysUpgradesAndSelects() throws Exception {
		tap(403, 326);
		frames(20);
		tap(441, 380);
		assertEquals(1, us.jsId);
		Art.gold = 2100;
		tap(240, 180);
		assertEquals(1, Art.yuNameLevel[1]);
		assertEquals(1, Art.yuId);
		// Worked case: 2100 less 2000 for the first purchase leaves 100, the upgrade costs that
		// 100, and a third tap with 0 gold leaves the level at 2 and sets showTip.
		assertEquals(100, Art.gold);
		tap(175, 175);
		assertEquals(2, Art.yuNameLevel[1]);
		assertEquals(0, Art.gold);
		tap(175, 175);
		assertEquals(2, Art.yuNameLevel[1]);
		assertTrue(state("showTip"));
		frames(130);
		tap(39, 380);
		tap(310, 175);
		assertEquals(0, Art.yuId);
	}

	@Test
	public void petPickerSelectsThroughTheSelectButtonAndNotALockedPet() throws Exception {
		Art.cwNameLevel[1] = 1;
		tap(77, 326);
		frames(20);
		tap(441, 380);
		assertEquals(1, us.jsId);
		tap(310, 175);
		assertEquals(1, Art.cwId);
		tap(441, 380);
		frames(60);
		tap(250, 240);
		assertEquals(1, Art.cwId);
	}

	@Test
	public void staminaPackBuysStaminaOrTipsLowCoins() throws Exception {
		Art.tili = 2;
		tap(228, 769);
		frames(20);
		tap(72, 440);
		// Worked case: tili goes from 2 to 3 for 50 gold (1000 to 950), while with 0 gold the same
		// tap leaves tili at 3.
		assertEquals(3, Art.tili);
		assertEquals(950, Art.gold);
		Art.gold = 0;
		tap(72, 440);
		assertEquals(3, Art.tili);
		assertTrue(state("showTip"));
	}

	@Test
	public void chargeReachesTheServiceAndAddsNoCoins() throws Exception {
		tap(448, 769);
		// Request code 6 reaches the service, but gold stays at 1000.
		assertTrue(banners.contains(6));
		assertEquals(1000, Art.gold);
	}

	@Test
	public void settingsSwitchMusicAndSoundAndSave() throws Exception {
		tap(425, 695);
		frames(20);
		tap(280, 430);
		assertFalse(LocalStorage.isMusicOn);
		tap(280, 315);
		assertFalse(LocalStorage.isSoundOn);
		assertFalse(Gdx.app.getPreferences("zj").getBoolean("sound"));
	}

	@Test
	public void backKeyOpensTheQuitDialogAndCancelClosesIt() throws Exception {
		back();
		assertTrue(state("showState4"));
		assertTrue(banners.contains(3));
		tap(350, 375);
		assertFalse(state("showState4"));
	}

	@Test
	public void startSpendsStaminaAndStartsTheGame() throws Exception {
		Art.tili = 2;
		tap(240, 114);
		assertEquals(1, Art.tili);
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return game.getScreen() instanceof GameScreen;
			}
		}, 10));
	}

	@Test
	public void startWithoutStaminaTipsAndSpendsNothing() throws Exception {
		Art.tili = 0;
		// game.time is set to now so that no refill raises tili during this test.
		game.time = System.currentTimeMillis();
		tap(240, 114);
		assertEquals(0, Art.tili);
		assertTrue(state("showTip"));
		assertNull(get(us, "yangjiang"));
	}

	@Test
	public void staminaRefillsOnePointEveryFiveMinutesUpToFive() throws Exception {
		Art.tili = 3;
		// Going back 300001 ms, just over 300000, adds one point; the second frames(2) adds none,
		// so the refill does not repeat every frame, and at 5 even 600000 ms adds nothing.
		game.time = System.currentTimeMillis() - 300001;
		frames(2);
		assertEquals(4, Art.tili);
		frames(2);
		assertEquals(4, Art.tili);
		Art.tili = 5;
		game.time = System.currentTimeMillis() - 600000;
		frames(2);
		assertEquals(5, Art.tili);
	}

	@Test
	public void friendRowAndTitleItemDraw() throws Exception {
		// The Stage is built, drawn and disposed inside one run call, and the test passes as long
		// as none of this throws.
		run(new Runnable() {
			public void run() {
				Stage stage = new Stage(Art.WIDTH, Art.HEIGHT, false);
				stage.addActor(new HyItem(us, 0, Art.head, "zh", "nc", 1, true, false));
				stage.addActor(new TitleItem(us, 0, Art.uiPh[0], Art.uiPh[1]));
				stage.draw();
				stage.dispose();
			}
		});
	}
}
