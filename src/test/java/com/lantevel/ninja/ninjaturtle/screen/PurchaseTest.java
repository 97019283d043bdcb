/*
 * Checks SMS purchases end to end through GameView's dialogs and the SMS broadcasts. Coins are
 * added only when the delivery report arrives, while a send error shows a toast and cancels the
 * pending product.
 */
package com.lantevel.ninja.ninjaturtle.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.SmsManager;

import com.lantevel.ninja.ninjaturtle.base.GameView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PurchaseTest extends PlayerTestCase {
	@Test
	public void coinsBoughtBySmsAreAddedOnceDelivered() {
		toMapSelect();
		int money = GameView.aPlayer.money;
		// The message "8300" matches PRODUCT_COINS, so the handler opens the coin offer; the type
		// 1 is ignored.
		game.sendMessage("8300", 1);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(money, GameView.aPlayer.money);
		game.sendOrderedBroadcast(new Intent("SMS_DELIVERED"), null, null, null, Activity.RESULT_OK, null, null);
		runFrames(16);
		// A successful delivery adds 1000 coins to the player and to the store; no SMS_SENT report
		// is needed.
		assertEquals(money + 1000, GameView.aPlayer.money);
		assertEquals(money + 1000, game.store.getPlayerMoney());
		assertFalse(GameView.isActive);
	}

	@Test
	public void aFailedSmsShowsItsErrorAndActivatesNothing() {
		launchToMenu();
		tap(60, 180);
		answer(DialogInterface.BUTTON_POSITIVE);
		game.sendOrderedBroadcast(new Intent("SMS_SENT"), null, null, null, SmsManager.RESULT_ERROR_NO_SERVICE, null, null);
		runFrames(16);
		// The toast reads as the product name, then the error text.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Không có dịch vụ!"));
		game.sendOrderedBroadcast(new Intent("SMS_DELIVERED"), null, null, null, Activity.RESULT_OK, null, null);
		runFrames(16);
		// onFalsePuschase cleared the pending product, so the later delivery report activates
		// nothing.
		assertFalse(GameView.isActive);
	}
}
