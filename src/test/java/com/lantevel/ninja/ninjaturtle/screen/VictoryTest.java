/*
 * Wins the coast map by jumping the character past its end, then follows the Victory screen's
 * story back to map select, checking the music and that the score is kept.
 */
package com.lantevel.ninja.ninjaturtle.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lantevel.ninja.ninjaturtle.map.Map4;
import com.lantevel.ninja.ninjaturtle.res.CSound;

import org.junit.Test;

public class VictoryTest extends PlayerTestCase {
	@Test
	public void finishingTheCoastPlaysTheVictoryThenTheMapSelect() {
		toMapSelect();
		play(100, 350);
		assertEquals(Game.MAP4, Game.play_mode);
		// Placing the view at X_MAX and the character 821 beyond it ends the map without walking
		// it.
		Game.x_view = Map4.X_MAX;
		Game.aChar.x = Map4.X_MAX + 821;
		Victory victory = runUntilScreen(Victory.class, 1);
		int score = ChoseMap.map4.Score;
		assertTrue(score > 0);
		runUntil("story told", 10, () -> victory.line[0].isVisible());
		assertTrue(CSound.soundsArray[CSound.BG_SOUND_INTRO].music.isPlaying());
		runUntilScreen(ChoseMap.class, 60);
		assertTrue(CSound.soundsArray[CSound.BG_SOUND_MENU].music.isPlaying());
		assertEquals(score, ChoseMap.map4.Score);
	}
}
