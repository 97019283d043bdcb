/*
 * Plays the Endless map through a chain of scenes until game over. It then checks that the
 * high-score table records the final score with the scene count as its level.
 */
package com.lantevel.ninja.ninjaturtle.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lantevel.ninja.ninjaturtle.base.GameView;
import com.lantevel.ninja.ninjaturtle.res.CHighScore;

import org.junit.Test;

public class EndlessTest extends PlayerTestCase {
	@Test
	public void scenesChainBehindTheShutterAndGameOverRecordsTheScore() {
		toMapSelect();
		play(500, 400);
		assertEquals(Game.SURVIVAL, Game.play_mode);
		int[] scenes = { 1, 4, 2, 3, 1 };
		int[] passed = { 1, 2, 4, 4, 4 };
		for (int i = 0; i < scenes.length; i++) {
			int scene = scenes[i];
			runUntil("scene " + scene, 5, () -> {
				// Putting the ninja 801 past the view's left edge, beyond the 800-wide camera,
				// keeps pushing the run on until map6 reports the wanted scene.
				Game.aChar.x = Game.x_view + 801;
				return ChoseMap.map6.PLAY_MODE == scene;
			});
			assertEquals(passed[i], GameView.aPlayer.countRUN);
		}
		runUntil("game over", 60, () -> Game.state == Game.GAME_OVER);
		runFrames(16);
		int score = Game.aChar.score;
		boolean recorded = false;
		for (int i = 0; i < game.store.getHighScoreCount(); i++) {
			CHighScore entry = game.store.getHighScore(i);
			// The level must be 4 because GameView's SendMessage handler stores aPlayer.countRUN,
			// which ended at 4 above.
			recorded |= entry.getScore() == score && entry.getLevel() == 4 && entry.getName().equals("111189");
		}
		assertTrue("score " + score + " in the table", recorded);
	}
}
