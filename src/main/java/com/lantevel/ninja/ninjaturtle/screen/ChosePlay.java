/*
 * Fades a single background screen in from black, waits for input, then fades out and switches to
 * another screen. initComponents builds the background and a full-screen black overlay, and paint
 * registers an update handler that calls update() on every frame. update() is a state machine:
 * OPENING lowers the overlay alpha, RUNNING waits, and CLOSING raises it, then picks the next
 * screen from direct. The key and touch handlers only move the state to CLOSING, and a touch also
 * sets direct.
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

public class ChosePlay extends BaseScreen{
	AnimatedSprite bg;
	AnimatedSprite black;
	public static int state; // 0: Hieu ung in, 1: Binh thuong, 2: Hieu ung out
	/**
	 * Chooses the screen opened when the fade-out ends: 10 or 1 open ChoseMap, 0 opens Game, and
	 * -1 returns to Menu. It is static, so every instance shares one value.
	 */
	public static int direct;
	public static boolean touch = false; // Mac dinh la khong touch
	public ChosePlay(GameView gameView) {
		super(gameView);
	}
	@Override
	public void initComponents() {
		// The static fields are reset here so a new instance starts fading in with direct -1, so
		// the back key leads to Menu unless a touch has changed it.
		state = OPENING;
		direct = -1;
		touch = false;
		bg = new AnimatedSprite(0, 0, CRes.getTiledTextureRegion(CRes.IMG_BG_HUONGDAN).clone());
		black = new AnimatedSprite(0, 0, 800, 480, CRes
				.getTiledTextureRegion(CRes.IMG_BLACK).clone());
		black.setAlpha(1.0f);
		mScene.setTouchAreaBindingEnabled(true); 
		mScene.getBottomLayer().addEntity(bg);
		// The overlay sits on layer 1, above the background on the bottom layer, so its alpha sets
		// how much of the screen is hidden.
		mScene.getLayer(1).addEntity(black);
		
	}

	@Override
	public void keyEvent(int keyCode, KeyEvent event) {
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (state==RUNNING)
					state = CLOSING;
				break;

			default:
				break;
			}
		case KeyEvent.ACTION_MULTIPLE:

			break;
		case KeyEvent.ACTION_UP:

			break;
		}

	}

	@Override
	public void loadScreen(Context context) {
		gameView.getcRes().loadArrayTexture(CRes.chosePlayArrayImages);
		
	}

	@Override
	public void onPause() {
		CSound.pauseSound(CSound.BG_SOUND_MENU);
		
	}

	@Override
	public void onResume() {
		CSound.resumeSound(CSound.BG_SOUND_MENU);
		
	}
	public void update() {
		switch (state) {
		case OPENING: // Hieu ung in
			// Alpha starts at 1.0 and drops 0.05 per update, so the fade-in takes about 20
			// updates. pSecondsElapsed is not used, so the fade speed follows the frame rate.
			black.setAlpha(black.getAlpha() - 0.05f);
			if (black.getAlpha() <= 0) {
				black.setAlpha(0);
				state = RUNNING;
			}
			break;
		case RUNNING: // Binh thuong

			break;
		case CLOSING: // Hieu ung out
			black.setAlpha(black.getAlpha() + 0.05f);
			if (black.getAlpha() >= 1.2f) {
				black.setAlpha(1.2f);
				switch (direct) {
				case 10: //OK -> chon man choi
					// The handler is removed first because state stays CLOSING and alpha stays at
					// 1.2, so a later frame would create another screen.
					mScene.clearUpdateHandlers();
					gameView.setScreen(new ChoseMap(gameView));
					Menu.buttonState = 0;
					break;
				case 1: // Chọn man choi
					
					mScene.clearUpdateHandlers();
					gameView.setScreen(new ChoseMap(gameView));
					Menu.buttonState = 0;
					break;
				case -1:
					mScene.clearUpdateHandlers();
					gameView.setScreen(new Menu(gameView));
					break;
				case 0:
					mScene.clearUpdateHandlers();
					gameView.setScreen(new Game(gameView));
					Menu.buttonState = 1;
					break;
				}
			}
			break;
		}
	}
	@Override
	public Scene paint() {
		mScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				update();

			}

			@Override
			public void reset() {

			}
		});
		// Runs one update pass at once, so the first fade step is already applied when the scene
		// is returned.
		mScene.onUpdate(50.0f);

		return mScene;

	}

	@Override
	public void pointerEvent(TouchEvent event) {
		switch (event.getAction()) {
		case TouchEvent.ACTION_DOWN:
			// A touch is accepted even during the fade-in. The guard only stops a second touch
			// from restarting the fade-out.
			if (state != CLOSING) {
				state = CLOSING;
				direct = 10;
			}
			break;
		}
		
	}
	@Override
	public void unloadScreen() {
		gameView.getcRes().unloadArrayTexture(CRes.chosePlayArrayImages);
		
	}

}
