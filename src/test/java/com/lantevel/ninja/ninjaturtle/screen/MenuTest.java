/*
 * Drives the four menu buttons. Start keeps saved coins but resets map scores, and Continue offers
 * SMS activation until the SMS is delivered. Setting toggles amthanh and hieuung, and Exit can be
 * declined or accepted. The taps at (60, 130), (60, 180), (60, 250) and (40, 450) hit Start,
 * Continue, Setting and Exit.
 */
package com.lantevel.ninja.ninjaturtle.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.SmsManager;

import com.lantevel.ninja.ninjaturtle.base.GameView;
import com.lantevel.ninja.ninjaturtle.res.CSound;
import com.lantevel.ninja.ninjaturtle.res.CStore;

import org.junit.Test;

public class MenuTest extends PlayerTestCase {
	@Test
	public void startKeepsTheSavedCoinsAndResetsTheMaps() {
		launchToMenu();
		GameView.aPlayer.money = 700;
		GameView.aPlayer.scoreMAP[0] = 5000;
		game.store.savePlayerState(GameView.aPlayer);
		tap(60, 130);
		ChoseMap choseMap = runUntilScreen(ChoseMap.class, 10);
		assertEquals(700, GameView.aPlayer.money);
		// The saved 700 coins survive Start, but map1's 5000 score is reset to 0.
		assertEquals(0, ChoseMap.map1.Score);
		assertEquals(700, game.store.getPlayerMoney());
		runUntil("maps in place", 5, () -> ChoseMap.state == BaseScreen.RUNNING);
		pressBack();
		runUntilScreen(Menu.class, 5);
		assertFalse(choseMap.touch);
	}

	@Test
	public void continueOffersActivationBySmsUntilTheSmsIsDelivered() {
		Menu menu = launchToMenu();
		tap(60, 180);
		// Yes sends an SMS to SMS_NUMBER, but activation waits for the delivery report.
		// askPurchase clears Menu.touch, so the menu answers taps again.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("8300", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		assertFalse(GameView.isActive);
		assertFalse(Menu.touch);
		tap(60, 180);
		// No leaves the pending product as PRODUCT_ACTIVE from the earlier Yes, so the later
		// delivery still activates the game.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(GameView.isActive);
		assertSame(menu, screen());

		game.sendOrderedBroadcast(new Intent("SMS_SENT"), null, null, null, Activity.RESULT_OK, null, null);
		game.sendOrderedBroadcast(new Intent("SMS_DELIVERED"), null, null, null, Activity.RESULT_OK, null, null);
		runFrames(16);
		assertTrue(GameView.isActive);
		GameView.isActive = false;
		// A new CStore must restore isActive from the value saved by saveActive.
		new CStore(game);
		assertTrue(GameView.isActive);

		tap(60, 180);
		runUntilScreen(ChoseMap.class, 10);
	}

	@Test
	public void continueAfterTheMapSelectGoesBackThere() {
		launchToMenu();
		tap(60, 130);
		runUntilScreen(ChoseMap.class, 10);
		runUntil("maps in place", 5, () -> ChoseMap.state == BaseScreen.RUNNING);
		pressBack();
		runUntilScreen(Menu.class, 5);
		runUntil("menu ready", 5, () -> ((Menu) screen()).state == BaseScreen.RUNNING);
		tap(60, 180);
		// After the map select has been visited, Continue goes straight back there without
		// offering activation.
		runUntilScreen(ChoseMap.class, 10);
		assertFalse(GameView.isActive);
	}

	@Test
	public void settingsSwitchMusicAndEffects() {
		launchToMenu();
		tap(60, 250);
		Setting setting = runUntilScreen(Setting.class, 5);
		runUntil("settings ready", 5, () -> setting.state == BaseScreen.RUNNING);
		tap(500, 190);
		// Turning amthanh off releases the menu music, leaving its slot null; turning it on again
		// plays it.
		assertFalse(GameView.amthanh);
		assertNull(CSound.soundsArray[CSound.BG_SOUND_MENU].music);
		tap(500, 190);
		assertTrue(GameView.amthanh);
		assertTrue(CSound.soundsArray[CSound.BG_SOUND_MENU].music.isPlaying());
		tap(500, 280);
		assertFalse(GameView.hieuung);
		tap(500, 280);
		assertTrue(GameView.hieuung);
		pressBack();
		runUntilScreen(Menu.class, 5);
	}

	@Test
	public void exitDeclinedLeavesTheMenuAnswering() {
		launchToMenu();
		tap(40, 450);
		// The exit tap sets Menu.touch while the dialog is up, and No clears it so the Setting
		// button works again.
		assertTrue(Menu.touch);
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(Menu.touch);
		assertFalse(game.isFinishing());
		tap(60, 250);
		runUntilScreen(Setting.class, 5);
	}

	@Test
	public void backOnTheMenuThenYesShowsExitWhichFinishes() {
		launchToMenu();
		pressBack();
		answer(DialogInterface.BUTTON_POSITIVE);
		// Yes on the exit dialog sets the Exit screen, which finishes the activity.
		assertTrue(screen() instanceof Exit);
		assertTrue(game.isFinishing());
	}
}
