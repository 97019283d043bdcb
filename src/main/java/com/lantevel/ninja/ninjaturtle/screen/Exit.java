/*
 * Ends the app when the exit scene is painted. Load and unload add and free the exit textures.
 * Painting registers an update handler on the scene and triggers one update at once. That update
 * closes the game view and kills the process.
 */
package com.lantevel.ninja.ninjaturtle.screen;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.lantevel.ninja.ninjaturtle.base.GameView;
import com.lantevel.ninja.ninjaturtle.res.CRes;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Exit extends BaseScreen {
	/**
	 * Update ticks seen by the handler; it starts at 0, so the first tick makes it 1 and meets the
	 * exit test.
	 */
	int count = 0;
	private AnimatedSprite spr;

	public Exit(GameView gameView) {
		super(gameView);
	}

	@Override
	public void initComponents() {
	}

	@Override
	public void loadScreen(Context context) {
		gameView.getcRes().loadArrayTexture(CRes.EXITArrayImages);
	}

	@Override
	public void unloadScreen() {
		gameView.getcRes().unloadArrayTexture(CRes.EXITArrayImages);
	}

	@Override
	public void keyEvent(int keyCode, KeyEvent event) {
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			switch (keyCode) {
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void pointerEvent(TouchEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:

			break;
		}
	}

	@Override
	public Scene paint() {
		mScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				count++;
				if(count>=1){
					gameView.finish();
					// After finishing the view, this ends the whole process, not only the
					// activity.
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			}

			@Override
			public void reset() {

			}
		});
		// Calling onUpdate directly runs the handler now instead of waiting for the engine's next
		// frame.
		mScene.onUpdate(50.0f);

		return mScene;
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

}
