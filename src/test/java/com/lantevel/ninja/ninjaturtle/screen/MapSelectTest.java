/*
 * Checks the map select after Start. The six maps slide into place with their names and positions,
 * and the coins match the store. A score of 21000 gives every map one star, and the first Prison
 * tap plays the three-line Intro before the run.
 */
package com.lantevel.ninja.ninjaturtle.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lantevel.ninja.ninjaturtle.base.GameView;
import com.lantevel.ninja.ninjaturtle.map.Map;
import com.lantevel.ninja.ninjaturtle.res.CSound;

import org.junit.Test;

public class MapSelectTest extends PlayerTestCase {
	@Test
	public void sixMapsSlideInAndAPlayedMapStartsItsRun() {
		toMapSelect();
		// Once in place, the first map sits at x 30 and the sixth at x 220.
		assertEquals(30, ChoseMap.map1.mapX, 0);
		assertEquals("Roof", ChoseMap.map2.name.getText().getText());
		assertEquals("Endless", ChoseMap.map6.name.getText().getText());
		assertEquals(220, ChoseMap.map6.mapX, 0);
		assertEquals(GameView.aPlayer.money, game.store.getPlayerMoney());
		// The map at (400, 150) is Roof, MAP2.
		play(400, 150);
		assertEquals(Game.MAP2, Game.play_mode);
	}

	@Test
	public void aMapScoredPastItsFirstRankShowsOneStar() {
		toMapSelect();
		Map[] maps = { ChoseMap.map1, ChoseMap.map2, ChoseMap.map3, ChoseMap.map4, ChoseMap.map5, ChoseMap.map6 };
		for (Map map : maps)
			map.Score = 21000;
		runFrames(50);
		for (Map map : maps) {
			// After 50 ms the map has rate 1, with star 0 on tile 0 and star 1 on tile 1.
			assertEquals(map.name.getText().getText(), 1, map.rate);
			assertEquals(0, map.star[0].getCurrentTileIndex());
			assertEquals(1, map.star[1].getCurrentTileIndex());
		}
	}

	@Test
	public void prisonNeverScoredPlaysTheIntroThenTheRun() {
		toMapSelect();
		tap(100, 150);
		Intro intro = runUntilScreen(Intro.class, 5);
		// Each Intro line must appear in turn while the intro music plays, then the run starts as
		// MAP1.
		runUntil("first line", 10, () -> intro.line[0].isVisible());
		assertTrue(CSound.soundsArray[CSound.BG_SOUND_INTRO].music.isPlaying());
		runUntil("second line", 20, () -> intro.line[1].isVisible());
		runUntil("third line", 20, () -> intro.line[2].isVisible());
		runUntilScreen(Game.class, 20);
		assertEquals(Game.MAP1, Game.play_mode);
	}
}
