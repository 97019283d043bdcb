/*
 * Checks the persistent player state and the five-entry high-score table. The first test saves
 * player fields and a score, destroys the activity, relaunches it and reads the values back. The
 * second test checks the entry rule and the order of the table.
 */
package com.lantevel.ninja.ninjaturtle.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lantevel.ninja.ninjaturtle.base.GameView;
import com.lantevel.ninja.ninjaturtle.res.CStore;

import org.junit.Test;

public class StoreTest extends PlayerTestCase {
	@Test
	public void thePlayerIsKeptAcrossARestartOfTheActivity() {
		launchToMenu();
		GameView.aPlayer.money = 1234;
		GameView.aPlayer.countKill = 51;
		GameView.aPlayer.baoveLevel = 3;
		GameView.aPlayer.scoreMAP[4] = 9000;
		GameView.aPlayer.questList[3].isArchive = true;
		game.store.savePlayerState(GameView.aPlayer);
		// If the table starts as in the next test, 2200 falls between 2500 and 2000, at index 1.
		game.store.PutHighScore(2200, "111189", 2);
		// Destroying the activity makes the second launch read the values back from storage.
		controller.pause().stop().destroy();

		launchToMenu();
		assertEquals(1234, GameView.aPlayer.money);
		assertEquals(51, GameView.aPlayer.countKill);
		assertEquals(3, GameView.aPlayer.baoveLevel);
		assertEquals(9000, GameView.aPlayer.scoreMAP[4]);
		assertTrue(GameView.aPlayer.questList[3].isArchive);
		assertEquals(2200, game.store.getHighScore(1).getScore());
	}

	@Test
	public void aHighScoreTakesItsPlaceAndPushesTheLowestOut() {
		launch();
		CStore store = game.store;
		// A score must beat the lowest entry, 500, because a tie does not enter.
		assertFalse(store.isHighScore(500));
		assertTrue(store.isHighScore(501));
		assertTrue(store.PutHighScore(1800, "A", 3));
		int[] expected = { 2500, 2000, 1800, 1500, 1000 };
		for (int i = 0; i < expected.length; i++)
			assertEquals(expected[i], new CStore(game).getHighScore(i).getScore());
		assertEquals("A", store.getHighScore(2).getName());
		assertEquals(3, store.getHighScore(2).getLevel());
		// 1000 only ties the new lowest entry, so it is refused.
		assertFalse(store.PutHighScore(1000, "B", 1));
	}
}
