/*
 * Checks LocalStorage against the running game's Preferences: the order and the cap of the score
 * list, and whether save followed by load restores progress, settings and scores.
 */
package com.pelbetec.zj.game;

import static org.junit.Assert.*;

import com.pelbetec.zj.Harness;

import org.junit.Before;
import org.junit.Test;

public class StorageTest {
	@Before
	public void startGame() throws Exception {
		Harness.start();
		// The score lists are static and shared between tests, so each test starts from an empty
		// list.
		LocalStorage.localScores = new int[0];
		LocalStorage.localTimes = new String[0];
	}

	@Test
	public void highscoresStayHighestFirstAndKeepTen() {
		LocalStorage.putHighscore(100);
		LocalStorage.putHighscore(300);
		LocalStorage.putHighscore(200);
		assertArrayEquals(new int[] { 300, 200, 100 }, LocalStorage.localScores);
		assertNotNull(LocalStorage.localTimes[2]);
		// The seven ties at 150 go after 200 and before 100, which fills the list to ten with 100
		// last.
		for (int i = 0; i < 7; i++)
			LocalStorage.putHighscore(150);
		// 50 ranks below all ten entries, so it is dropped.
		LocalStorage.putHighscore(50);
		assertEquals(10, LocalStorage.localScores.length);
		assertEquals(100, LocalStorage.localScores[9]);
		// 400 goes first and pushes 100 off the end, leaving a 150 last.
		LocalStorage.putHighscore(400);
		assertEquals(400, LocalStorage.localScores[0]);
		assertEquals(150, LocalStorage.localScores[9]);
	}

	@Test
	public void progressAndSettingsSurviveARestart() {
		Art.gold = 1234;
		Art.tili = 2;
		Art.yuId = 1;
		Art.cwId = 2;
		Art.yuNameLevel = new int[] { 3, 1, 0, 0, 7 };
		Art.cwNameLevel = new int[] { 1, 0, 4, 0 };
		LocalStorage.isMusicOn = false;
		LocalStorage.putHighscore(500);
		LocalStorage.save();
		// Everything is zeroed first, so the asserts can only pass if load really read the saved
		// values back.
		Art.gold = Art.tili = Art.yuId = Art.cwId = 0;
		Art.yuNameLevel = new int[5];
		Art.cwNameLevel = new int[4];
		LocalStorage.isMusicOn = true;
		LocalStorage.localScores = new int[0];
		LocalStorage.load();
		assertEquals(1234, Art.gold);
		assertEquals(2, Art.tili);
		assertEquals(1, Art.yuId);
		assertEquals(2, Art.cwId);
		assertArrayEquals(new int[] { 3, 1, 0, 0, 7 }, Art.yuNameLevel);
		assertArrayEquals(new int[] { 1, 0, 4, 0 }, Art.cwNameLevel);
		assertFalse(LocalStorage.isMusicOn);
		assertArrayEquals(new int[] { 500 }, LocalStorage.localScores);
		// Puts the static setting back for the tests that run later.
		LocalStorage.isMusicOn = true;
	}
}
