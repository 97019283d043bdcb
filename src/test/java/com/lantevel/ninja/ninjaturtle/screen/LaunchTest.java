/*
 * Launches the game and checks that the Splash gives way to the Menu within 10 seconds. The four
 * buttons must sit at y 108, 170, 230 and 435 and be visible, with the menu music playing. These
 * positions match the taps that other tests use for Start, Continue, Setting and Exit.
 */
package com.lantevel.ninja.ninjaturtle.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lantevel.ninja.ninjaturtle.res.CSound;

import org.junit.Test;

public class LaunchTest extends PlayerTestCase {
	@Test
	public void splashFadesToTheMenuWithItsFourButtons() {
		launch();
		assertTrue(screen() instanceof Splash);
		Menu menu = runUntilScreen(Menu.class, 10);
		runUntil("menu ready", 5, () -> menu.state == BaseScreen.RUNNING);
		assertEquals(33, menu.button[Menu.CHOI_GAME].getX(), 0);
		assertEquals(108, menu.button[Menu.CHOI_GAME].getY(), 0);
		assertEquals(170, menu.button[Menu.CHOI_TIEP].getY(), 0);
		assertEquals(230, menu.button[Menu.SETTING].getY(), 0);
		assertEquals(435, menu.button[Menu.THOAT].getY(), 0);
		for (int i = 0; i < Menu.MAX; i++)
			assertTrue(menu.button[i].isVisible());
		assertTrue(CSound.soundsArray[CSound.BG_SOUND_MENU].music.isPlaying());
	}
}
