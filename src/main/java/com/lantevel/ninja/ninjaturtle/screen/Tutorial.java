/*
 * Shows a still tutorial image and goes back to Menu on the back key. update() counts frames so
 * back is ignored until ten updates have run, and the counter stops at 100.
 */
package com.lantevel.ninja.ninjaturtle.screen;

import android.content.Context;
import android.view.KeyEvent;

import com.lantevel.ninja.ninjaturtle.base.GameView;
import com.lantevel.ninja.ninjaturtle.res.CRes;
import com.lantevel.ninja.ninjaturtle.res.CSound;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Tutorial extends BaseScreen{
	AnimatedSprite bgGame; 
	/**
	 * Frame counter advanced by update(); capped at 100 so it stays bounded.
	 */
	int i=0;
	public Tutorial(GameView _gameView) {
		super(_gameView);
	}

	@Override
	public void initComponents() {
		bgGame = new AnimatedSprite(0, 0, CRes.getTiledTextureRegion(CRes.IMG_BG_HUONGDAN).clone());
		mScene.getBottomLayer().addEntity(bgGame);
		
		
	}

	@Override
	public void keyEvent(int keycode, KeyEvent event) {
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			switch (keycode) {
			case KeyEvent.KEYCODE_BACK:
				// The layers, touch areas and update handlers of this scene are all cleared first,
				// so nothing from this screen keeps drawing or ticking once Menu takes over.
				if(i>=10){
					mScene.clearChildScene();
					mScene.getBottomLayer().clear();
					mScene.getLayer(1).clear();
					mScene.clearTouchAreas();
					mScene.clearUpdateHandlers();
					gameView.setScreen(new Menu(gameView));
					
				}
				break;
			}
			break;
		}
	}

	@Override
	public void loadScreen(Context context) {
		// Loads the tutorial texture set that unloadScreen() unloads.
		gameView.getcRes().loadArrayTexture(CRes.tutorialArrayImages);
	}

	@Override
	public void onPause() {
		CSound.pauseSound(CSound.BG_SOUND_MENU);
	}

	@Override
	public void onResume() {
		CSound.resumeSound(CSound.BG_SOUND_MENU);
	}
	
	public void update(){
		if(i<100)
			i++;
	}

	@Override
	public Scene paint() {
		mScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
				
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				update();
			}

		});
		// Runs the registered handler once right away, so i is already 1 when the scene is
		// returned.
		mScene.onUpdate(50f);
		return mScene;
	}

	@Override
	public void pointerEvent(TouchEvent _event) {
		
	}

	@Override
	public void unloadScreen() {
		gameView.getcRes().unloadArrayTexture(CRes.tutorialArrayImages);
		
	}

}
