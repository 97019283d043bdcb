/*
 * Pauses and resumes the activity, which GameView forwards to the current screen. The menu music
 * is only paused, while a run's music is released and recreated, and no frames advance while
 * paused.
 */
package com.lantevel.ninja.ninjaturtle.screen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lantevel.ninja.ninjaturtle.res.CSound;

import org.anddev.andengine.audio.music.Music;
import org.junit.Test;

public class LifecycleTest extends PlayerTestCase {
	@Test
	public void pausingTheActivityPausesTheMenuMusic() {
		launchToMenu();
		Music menu = CSound.soundsArray[CSound.BG_SOUND_MENU].music;
		controller.pause();
		assertFalse(menu.isPlaying());
		controller.resume();
		assertTrue(menu.isPlaying());
	}

	@Test
	public void pausingTheActivityDuringARunReleasesItsMusicAndResumingPlaysIt() {
		playPrison();
		assertTrue(CSound.soundsArray[Game.sound].music.isPlaying());
		controller.pause();
		// During a run, pausing leaves the music slot null rather than paused, and resuming
		// creates a new playing Music.
		assertNull(CSound.soundsArray[Game.sound].music);
		int x = Game.x_view;
		runFrames(500);
		assertTrue("no frames while paused", x == Game.x_view);
		controller.resume();
		assertTrue(CSound.soundsArray[Game.sound].music.isPlaying());
	}
}
