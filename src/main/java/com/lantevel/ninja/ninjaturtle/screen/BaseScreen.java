/*
 * Abstract base for game screens, each holding its own AndEngine Scene and the GameView that hosts
 * it. loadResource and unLoadResource delegate to the subclass's loadScreen and unloadScreen
 * hooks. Subclasses also supply scene building, touch, key and pause/resume handling.
 */
package com.lantevel.ninja.ninjaturtle.screen;

import android.content.Context;
import android.view.KeyEvent;

import com.lantevel.ninja.ninjaturtle.base.GameView;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class BaseScreen {
	public static final int OPENING = 0;
	public static final int RUNNING = 1;
	public static final int CLOSING = 2;

	protected GameView gameView;
	protected Scene mScene = new Scene(3);
	protected boolean isLoad;

	public BaseScreen(GameView gameView) {
		this.gameView = gameView;
		isLoad = false;
	}
	
	public boolean isLoad(){
		return isLoad;
	}
	
	public void loadResource(Context context) {
		loadScreen(context);
	}

	public abstract void loadScreen(Context context);
	
	public void unLoadResource() {
		unloadScreen();
	}

	public abstract void unloadScreen();

	public abstract void initComponents();

	public abstract Scene paint();

	public abstract void pointerEvent(TouchEvent event);

	public abstract void keyEvent(int keyCode, KeyEvent event);

	public abstract void onPause();

	public abstract void onResume();

}
