/*
 * Checks that a completed quest is marked done on the quest screen and pays its reward once. The
 * claim must persist after the player state is reloaded.
 */
package com.lantevel.ninja.ninjaturtle.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lantevel.ninja.ninjaturtle.base.GameView;
import com.lantevel.ninja.ninjaturtle.object.Quest;

import org.junit.Test;

public class QuestTest extends PlayerTestCase {
	@Test
	public void aDoneQuestPaysItsRewardOnce() {
		toMapSelect();
		// 60 jumps are past the 50 needed for JUMP_50, but not the 200 for JUMP_200.
		GameView.aPlayer.countJump = 60;
		int money = GameView.aPlayer.money;
		tap(690, 300);
		scrQuest quests = runUntilScreen(scrQuest.class, 5);
		runUntil("quests in place", 10, () -> quests.state == BaseScreen.RUNNING);
		Quest jump50 = GameView.aPlayer.questList[Quest.JUMP_50];
		assertTrue(jump50.isdone.isVisible());
		assertFalse(GameView.aPlayer.questList[Quest.JUMP_200].isdone.isVisible());
		// Tapping the quest shows its description and claim button; the first claim pays cost, and
		// a second tap pays nothing.
		tap(480, 60);
		assertTrue(jump50.txtdes.isVisible());
		assertTrue(jump50.button.isVisible());
		tap(600, 420);
		assertEquals(money + jump50.cost, GameView.aPlayer.money);
		tap(600, 420);
		assertEquals(money + jump50.cost, GameView.aPlayer.money);
		pressBack();
		runUntilScreen(ChoseMap.class, 5);
		game.store.loadPlayerState();
		// Reloading the player state from the store must keep the quest marked isArchive.
		assertTrue(GameView.aPlayer.questList[Quest.JUMP_50].isArchive);
	}
}
