/*
 * Tests the shop screen through simulated taps on the map select screen and the shop. A tap opens
 * the shop, and taps on an item's buy button raise that item's level and take its cost from the
 * player's money. The checks cover the level-5 cap, the description text and the rule that money
 * must exceed the cost.
 */
package com.lantevel.ninja.ninjaturtle.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lantevel.ninja.ninjaturtle.base.GameView;
import com.lantevel.ninja.ninjaturtle.object.ShopItem;

import org.junit.Test;

public class ShopTest extends PlayerTestCase {
	/**
	 * Waits first for the Shop screen, then for its state to reach RUNNING, so later taps reach
	 * its buttons.
	 */
	private Shop openShop() {
		tap(690, 400);
		Shop shop = runUntilScreen(Shop.class, 5);
		runUntil("shop ready", 5, () -> shop.state == BaseScreen.RUNNING);
		return shop;
	}

	@Test
	public void theFifthLevelShowsMaximumHidesItsButtonAndTheShopOpensAgain() {
		toMapSelect();
		GameView.aPlayer.money = 10000;
		GameView.aPlayer.namchamLevel = 4;
		Shop shop = openShop();
		// Level 4 becomes 5 for ITEM_COST[4], so the cost index is the level held before buying:
		// 10000 falls to 10000 - ITEM_COST[4].
		tap(700, 130);
		assertEquals(5, GameView.aPlayer.namchamLevel);
		assertEquals(10000 - ShopItem.ITEM_COST[4], GameView.aPlayer.money);
		assertEquals("Maximun.", shop.items[ShopItem.NAMCHAM].txtcost.getText());
		assertFalse(shop.items[ShopItem.NAMCHAM].btMua.isVisible());
		// At level 5 a second tap must not charge again, so the money stays unchanged.
		tap(700, 130);
		assertEquals(10000 - ShopItem.ITEM_COST[4], GameView.aPlayer.money);
		pressBack();
		runUntilScreen(ChoseMap.class, 5);
		runUntil("maps in place", 5, () -> ChoseMap.state == BaseScreen.RUNNING);
		// Reloading the saved state shows the level-5 purchase was stored, not only held in
		// memory.
		game.store.loadPlayerState();
		assertEquals(5, GameView.aPlayer.namchamLevel);
		shop = openShop();
		assertEquals("Maximun.", shop.items[ShopItem.NAMCHAM].txtcost.getText());
	}

	@Test
	public void theMagnetTextTakesItsLongerSeconds() {
		toMapSelect();
		GameView.aPlayer.money = 10000;
		GameView.aPlayer.namchamLevel = 2;
		Shop shop = openShop();
		tap(700, 130);
		assertEquals(3, GameView.aPlayer.namchamLevel);
		assertEquals("Increase12 seconds of using magnet effect!", shop.items[ShopItem.NAMCHAM].des.getText());
	}

	@Test
	public void buyingNeedsMoreCoinsThanTheCost() {
		toMapSelect();
		// Money equal to the cost buys nothing, but one coin more buys heart level 1 and leaves 1
		// coin.
		GameView.aPlayer.money = ShopItem.ITEM_COST[0];
		openShop();
		tap(700, 340);
		assertEquals(0, GameView.aPlayer.heartLevel);
		GameView.aPlayer.money = ShopItem.ITEM_COST[0] + 1;
		tap(700, 340);
		assertEquals(1, GameView.aPlayer.heartLevel);
		assertEquals(1, GameView.aPlayer.money);
	}
}
