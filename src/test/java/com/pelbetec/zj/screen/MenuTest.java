/*
 * Opens the loading screen through the Harness menu helper and waits, with a limit of 20 passed to
 * until, for Art.isLoaded and the screen's but field. Each test then taps menu positions and
 * checks the resulting screen, LocalStorage flags or banners request codes.
 */
package com.pelbetec.zj.screen;

import static com.pelbetec.zj.Harness.*;
import static org.junit.Assert.*;

import com.pelbetec.zj.data.DataM;
import com.pelbetec.zj.game.Art;
import com.pelbetec.zj.game.LocalStorage;

import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.Callable;

public class MenuTest {
	LoadingScreen menu;

	@Before
	public void openMenu() throws Exception {
		menu = menu();
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return Art.isLoaded && menu.but != null;
			}
		}, 20));
	}

	@Test
	public void loadingGivesWayToMenuAndStartShowsHangar() throws Exception {
		// Request 4 is sent before any tap, during loading.
		assertTrue(banners.contains(4));
		tap(240, 270);
		assertTrue(game.getScreen() instanceof UiScreen);
		assertNotNull(DataM.dataM);
	}

	@Test
	public void helpOpensAndItsCloseButtonShutsIt() throws Exception {
		tap(65, 110);
		assertTrue(menu.isShowStage1);
		tap(430, 550);
		assertFalse(menu.isShowStage1);
	}

	@Test
	public void musicToggleSwitchesMusicAndSound() throws Exception {
		LocalStorage.isMusicOn = LocalStorage.isSoundOn = true;
		tap(410, 110);
		assertFalse(LocalStorage.isMusicOn);
		assertFalse(LocalStorage.isSoundOn);
		tap(410, 110);
		// One toggle switches music and sound together, both off and back on.
		assertTrue(LocalStorage.isMusicOn && LocalStorage.isSoundOn);
	}

	@Test
	public void platformButtonsReachTheService() throws Exception {
		// Cleared here so the two requests from the taps sit at indexes 0 and 1.
		banners.clear();
		tap(240, 190);
		tap(240, 110);
		assertEquals(5, (int) banners.get(0));
		assertEquals(6, (int) banners.get(1));
	}
}
