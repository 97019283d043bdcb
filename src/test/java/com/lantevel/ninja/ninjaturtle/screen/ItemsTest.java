/*
 * Checks the effects of items collected in the Prison run: a coin's score, heart healing and its
 * cap, a magnet pulling items ahead, and a shield. The shield breaks police without harm and plays
 * its sound only while hieuung is on. Without a shield, police hurt the ninja.
 */
package com.lantevel.ninja.ninjaturtle.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lantevel.ninja.ninjaturtle.base.GameView;
import com.lantevel.ninja.ninjaturtle.map.Items;
import com.lantevel.ninja.ninjaturtle.object.Characters;
import com.lantevel.ninja.ninjaturtle.object.Enemy;
import com.lantevel.ninja.ninjaturtle.res.CSound;

import org.junit.Test;

public class ItemsTest extends PlayerTestCase {
	private Items putOnTheNinja(int type) {
		// The item is created on the ninja's own position, so it is collected within the next
		// frames.
		Items item = new Items(game.getmScene(), type, Game.aChar.x, Game.aChar.y, game);
		ChoseMap.map1.ItemList.add(item);
		return item;
	}

	@Test
	public void aCoinScoresAHundredAndAHeartHealsUpToTheMaximum() {
		playPrison();
		int score = Game.aChar.score;
		putOnTheNinja(Items.MONEY);
		runFrames(16);
		// Expects 100 for the coin plus the ninja's speed v as an int, within 10 either way.
		assertEquals(score + 100 + (int) Game.aChar.v, Game.aChar.score, 10);
		Game.aChar.heart = 500;
		putOnTheNinja(Items.HEART);
		runFrames(16);
		// A heart adds 100, so 500 becomes 600; starting 10 below MAX_HEART, it stops at
		// MAX_HEART.
		assertEquals(600, Game.aChar.heart, 0);
		Game.aChar.heart = Characters.MAX_HEART - 10;
		putOnTheNinja(Items.HEART);
		runFrames(16);
		assertEquals(Characters.MAX_HEART, Game.aChar.heart, 0);
	}

	@Test
	public void aMagnetPullsTheItemsAhead() {
		playPrison();
		putOnTheNinja(Items.NAMCHAM);
		runFrames(16);
		assertTrue(Game.aChar.isNamCham);
		Items coin = new Items(game.getmScene(), Items.MONEY, Game.aChar.x + 300, 300, game);
		ChoseMap.map1.ItemList.add(coin);
		float distance = coin.aBody.getX() - Game.aChar.x;
		runFrames(50);
		// A coin 300 px ahead must be marked isHut and come more than 10 px closer within 50 ms.
		assertTrue(coin.isHut);
		assertTrue(coin.aBody.getX() - Game.aChar.x < distance - 10);
	}

	@Test
	public void aShieldBreaksPoliceUnhurtAndSoundsOnlyWithEffectsOn() {
		playPrison();
		putOnTheNinja(Items.SHELD);
		runFrames(50);
		assertTrue(Game.aChar.isSheild);
		assertTrue(CSound.soundsArray[CSound.EFF_SOUND_SHIELD].music.isPlaying());
		Enemy police = new Enemy(game.getmScene(), Game.aChar.x + 40, 450, Enemy.CONG_AN, game);
		ChoseMap.map1.EnemyList.add(police);
		float heart = Game.aChar.heart;
		runFrames(50);
		assertEquals(Enemy.BREAK, police.state);
		assertEquals(heart, Game.aChar.heart, 0);

		// The shield is dropped and effects are turned off before a second shield, whose sound
		// must then be absent or silent.
		Game.aChar.isSheild = false;
		runFrames(50);
		GameView.hieuung = false;
		putOnTheNinja(Items.SHELD);
		runFrames(50);
		assertTrue(Game.aChar.isSheild);
		assertFalse(CSound.soundsArray[CSound.EFF_SOUND_SHIELD].music != null
				&& CSound.soundsArray[CSound.EFF_SOUND_SHIELD].music.isPlaying());
	}

	@Test
	public void policeHurtTheNinjaThatDoesNotHit() {
		playPrison();
		ChoseMap.map1.EnemyList.add(new Enemy(game.getmScene(), Game.aChar.x + 40, 450, Enemy.CONG_AN, game));
		float heart = Game.aChar.heart;
		runFrames(16);
		assertTrue(Game.aChar.heart < heart);
		// Without a hit or a shield, touching police costs heart within one frame and gives state
		// VAP1.
		assertEquals(Characters.VAP1, Game.aChar.state);
	}
}
