/*
 * Plays the Prison and Station runs through touches and BACK, checking running, jumping, sliding
 * and hitting. It also checks the map end, game over, the three pause choices and a round trip
 * through the menu. Enemies are added straight into a map's EnemyList to stage encounters.
 */
package com.lantevel.ninja.ninjaturtle.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.MotionEvent;

import com.lantevel.ninja.ninjaturtle.base.GameView;
import com.lantevel.ninja.ninjaturtle.map.Map1;
import com.lantevel.ninja.ninjaturtle.object.Characters;
import com.lantevel.ninja.ninjaturtle.object.Enemy;

import org.junit.Test;

public class GameTest extends PlayerTestCase {
	/** The pause dialog's Menu, then the Menu's Continue, until the run goes on. */
	private void pauseForTheMenuThenContinue() {
		pressBack();
		// BUTTON_NEGATIVE is the pause dialog's Menu choice, which releases the run's music and
		// sets a new Menu screen.
		answer(DialogInterface.BUTTON_NEGATIVE);
		Menu menu = runUntilScreen(Menu.class, 5);
		runUntil("menu ready", 5, () -> menu.state == BaseScreen.RUNNING);
		tap(60, 180);
		runUntilScreen(Game.class, 5);
		runUntil("run resumed", 10, () -> Game.state == Game.PLAY);
	}

	@Test
	public void theNinjaRunsJumpsDoubleJumpsAndSlides() {
		playPrison();
		int startX = Game.aChar.x;
		runFrames(500);
		assertTrue(Game.aChar.x > startX && Game.x_view > 0);
		// A touch low on the right starts a jump, and a second touch while in the air gives JUMP2.
		touch(MotionEvent.ACTION_DOWN, 700, 420);
		assertEquals(Characters.JUMP, Game.aChar.state);
		assertEquals(1, GameView.aPlayer.countJump);
		runFrames(100);
		assertTrue("held jump rises faster", Game.aChar.v0 > 4.0f);
		touch(MotionEvent.ACTION_DOWN, 700, 420);
		assertEquals(Characters.JUMP2, Game.aChar.state);
		touch(MotionEvent.ACTION_UP, 700, 420);
		runUntil("landed", 5, () -> Game.aChar.state == Characters.RUN || Game.aChar.state == Characters.STAND);
		runUntil("running", 5, () -> Game.aChar.state == Characters.RUN);
		// A touch low at the far left makes the ninja slide, counted in countTruot.
		touch(MotionEvent.ACTION_DOWN, 40, 420);
		touch(MotionEvent.ACTION_UP, 40, 420);
		assertEquals(Characters.TRUOT, Game.aChar.state);
		assertEquals(1, GameView.aPlayer.countTruot);
	}

	@Test
	public void aTouchInTheUpperLeftHitsAndBreaksAPoliceOfficer() {
		Game run = playPrison();
		// A police officer 40 px ahead; a touch in the upper left must hit it within 50 ms,
		// without costing heart or ending the run.
		Enemy police = new Enemy(game.getmScene(), Game.aChar.x + 40, 450, Enemy.CONG_AN, game);
		ChoseMap.map1.EnemyList.add(police);
		float heart = Game.aChar.heart;
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_UP, 100, 100);
		assertEquals(Characters.RUN_HIT, Game.aChar.state);
		runFrames(50);
		assertEquals(Enemy.BREAK, police.state);
		assertEquals(1, GameView.aPlayer.countKill);
		assertEquals(heart, Game.aChar.heart, 0);
		assertSame(run, screen());
	}

	@Test
	public void pastTheMapsEndTheNextLevelBannerLeadsToTheMapSelect() {
		playPrison();
		// Putting the view at the map's X_MAX and the ninja 821 beyond it ends the map. The score
		// is then stored in map1.Score and scoreMAP[0], and map2 is unlocked.
		Game.x_view = Map1.X_MAX;
		Game.aChar.x = Map1.X_MAX + 821;
		runFrames(32);
		assertEquals(Game.NEXT_LV, Game.state);
		int score = Game.aChar.score;
		runFrames(1000);
		tap(400, 300);
		runUntilScreen(ChoseMap.class, 5);
		assertEquals(score, ChoseMap.map1.Score);
		assertEquals(score, GameView.aPlayer.scoreMAP[0]);
		assertTrue(ChoseMap.map2.isActive);
	}

	@Test
	public void blockedBySandbagsTheNinjaIsLeftBehindAndTheRunIsOver() {
		playPrison();
		// Sandbags 100 px ahead stop the ninja while the view scrolls on, until the ninja is more
		// than 50 px behind its left edge.
		ChoseMap.map1.EnemyList.add(new Enemy(game.getmScene(), Game.aChar.x + 100, 450, Enemy.BAO_CAT, game));
		runUntil("game over", 10, () -> Game.state == Game.GAME_OVER);
		assertTrue(Game.aChar.x + 50 < Game.x_view);
		int score = Game.aChar.score;
		runFrames(1000);
		tap(400, 300);
		runUntilScreen(ChoseMap.class, 5);
		assertEquals(score, ChoseMap.map1.Score);
	}

	@Test
	public void pauseThenContinueGoesOnWithTheRun() {
		Game run = playPrison();
		pressBack();
		// BACK sets PAUSE before the dialog is answered, and x_view stays frozen for 200 ms.
		assertEquals(Game.PAUSE, Game.state);
		int x = Game.x_view;
		runFrames(200);
		assertEquals(x, Game.x_view);
		answer(DialogInterface.BUTTON_POSITIVE);
		runFrames(200);
		assertTrue(Game.x_view > x);
		assertSame(run, screen());
	}

	@Test
	public void pauseThenReplayRestartsTheRun() {
		playPrison();
		runFrames(1000);
		Characters before = Game.aChar;
		pressBack();
		// Replay builds a new Characters and restarts the view near 0.
		answer(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(Game.PLAY, Game.state);
		assertNotSame(before, Game.aChar);
		assertTrue(Game.x_view < 50);
	}

	@Test
	public void aStationRunResumedFromTheMenuKeepsItsTrainsInTheirLayer() {
		toMapSelect();
		// The map at (700, 150) on the map select is the Station run, MAP3.
		play(700, 150);
		assertEquals(Game.MAP3, Game.play_mode);
		runUntil("a train", 10, () -> ChoseMap.map3.EnemyList.size() > 0);
		Enemy train = ChoseMap.map3.EnemyList.getFirst();
		assertTrue(train.kind == Enemy.TAU || train.kind == Enemy.TAU1);
		pauseForTheMenuThenContinue();
		assertTrue(ChoseMap.map3.EnemyList.contains(train));
		// removeEntity returns true only if the train was still attached to layer 1 after the menu
		// round trip.
		assertTrue(game.getmScene().getLayer(1).removeEntity(train.image));
	}

	@Test
	public void pauseThenMenuThenContinueResumesTheRun() {
		playPrison();
		runFrames(1000);
		Characters ninja = Game.aChar;
		int x = Game.x_view;
		pauseForTheMenuThenContinue();
		assertEquals(1, Menu.buttonState);
		// The same Characters object survives, so the run resumed rather than restarted.
		assertSame(ninja, Game.aChar);
		assertTrue(Game.x_view >= x);
	}
}
