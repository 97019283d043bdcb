package com.lantevel.ninja.ninjaturtle.screen;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.lantevel.ninja.ninjaturtle.base.GameView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Drives GameView as a player would: launch it, let the engine run frames, touch, press keys. */
@RunWith(RobolectricTestRunner.class)
public abstract class PlayerTestCase {
	/**
	 * One activity per test, created by launch.
	 */
	protected ActivityController<GameView> controller;
	protected GameView game;

	@Before
	public void freshProcess() {
		// what a new process would start with: the game keeps these across screens
		ChoseMap.map1 = null;
		ChoseMap.map2 = null;
		ChoseMap.map3 = null;
		ChoseMap.map4 = null;
		ChoseMap.map5 = null;
		ChoseMap.map6 = null;
		Game.isContinue = false;
		Game.currentScene = 0;
		Game.play_mode = 0;
		Menu.buttonState = 0;
		GameView.amthanh = true;
		GameView.hieuung = true;
	}

	@After
	public void close() {
		// Skipped when the game already finished itself through Exit.
		if (controller != null && !game.isFinishing())
			controller.pause().stop().destroy();
	}

	protected GameView launch() {
		// setup runs create, start and resume, so the engine loads and shows Splash.
		controller = Robolectric.buildActivity(GameView.class).setup();
		game = controller.get();

		return game;
	}

	protected BaseScreen screen() {
		return game.currentScreen;
	}

	protected void runFrames(long millis) {
		// Advances the main looper's clock, running the engine frames due in that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs frames until the condition holds; fails after the given seconds of game time. */
	protected void runUntil(String what, int seconds, BooleanSupplier condition) {
		// 60 checks per second of game time, one every 16 ms. A condition already true returns at
		// once, and the last frame is checked once more before failing.
		for (int frame = 0; frame < seconds * 60; frame++) {
			if (condition.getAsBoolean())
				return;
			runFrames(16);
		}
		if (!condition.getAsBoolean())
			throw new AssertionError("never happened: " + what);
	}

	protected <T extends BaseScreen> T runUntilScreen(Class<T> type, int seconds) {
		runUntil(type.getSimpleName() + " shown", seconds, () -> type.isInstance(screen()));
		return type.cast(screen());
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		ViewGroup content = game.findViewById(android.R.id.content);
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		// The content view's first child receives the touch, which goes through the engine into
		// the current screen.
		content.getChildAt(0).dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// Down and up land in separate frames, as a real tap would.
		runFrames(16);
		touch(MotionEvent.ACTION_UP, x, y);
		runFrames(16);
	}

	protected void pressBack() {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** Answers the dialog that GameView shows for a screen's message. */
	protected void answer(int button) {
		// A frame so the handler shows the dialog, and another after the click so its effect
		// lands.
		runFrames(16);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing())
			throw new AssertionError("no dialog shown");
		dialog.getButton(button).performClick();
		runFrames(16);
	}

	/** Launches the game and waits until the Menu answers its buttons. */
	protected Menu launchToMenu() {
		launch();
		Menu menu = runUntilScreen(Menu.class, 10);
		runUntil("menu ready", 5, () -> menu.state == BaseScreen.RUNNING);
		return menu;
	}

	/** From the launch through Start to the map select, once its maps are in place. */
	protected ChoseMap toMapSelect() {
		launchToMenu();
		// 60,130 is the menu's Start button.
		tap(60, 130);
		ChoseMap choseMap = runUntilScreen(ChoseMap.class, 10);
		runUntil("maps in place", 5, () -> ChoseMap.state == BaseScreen.RUNNING);
		runFrames(50);
		return choseMap;
	}

	/** Taps a map on the map select and waits until its run starts. */
	protected Game play(float x, float y) {
		tap(x, y);
		Game run = runUntilScreen(Game.class, 10);
		runUntil("run started", 10, () -> Game.state == Game.PLAY);
		runFrames(100);
		return run;
	}

	/** Prison: the first time it plays its Intro, which BACK skips. */
	protected Game playPrison() {
		toMapSelect();
		tap(100, 150);
		Intro intro = runUntilScreen(Intro.class, 5);
		runUntil("intro shown", 5, () -> intro.state == BaseScreen.RUNNING);
		// BACK skips the Intro straight into the run.
		pressBack();
		Game run = runUntilScreen(Game.class, 10);
		runUntil("run started", 10, () -> Game.state == Game.PLAY);
		runFrames(100);
		return run;
	}
}
