/*
 * Settings screen with two on/off switches, where tile 1 means on and tile 0 means off. Each
 * switch mirrors a static flag on GameView. It fades in from black, waits in RUNNING until the
 * back key sets CLOSING, then fades out and replaces itself with a new Menu.
 */
package com.lantevel.ninja.ninjaturtle.screen;

import android.content.Context;
import android.view.KeyEvent;

import com.lantevel.ninja.ninjaturtle.base.GameView;
import com.lantevel.ninja.ninjaturtle.res.CFont;
import com.lantevel.ninja.ninjaturtle.res.CRes;
import com.lantevel.ninja.ninjaturtle.res.CSound;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;

public class Setting extends BaseScreen {
	AnimatedSprite bgGame;
	AnimatedSprite amthanh, hieuung;
	int state;
	AnimatedSprite black;

	ChangeableText txtAmthanh, txtHieuung;

	AnimatedSprite text;

	public Setting(GameView gameView) {
		super(gameView);
	}

	@Override
	public void initComponents() {
		state = OPENING;
		bgGame = new AnimatedSprite(0, 0, CRes.getTiledTextureRegion(CRes.IMG_BG_SUB_MENU).clone());
		black = new AnimatedSprite(0, 0, 800, 480,
				CRes.getTiledTextureRegion(CRes.IMG_BLACK).clone());
		black.setAlpha(1);

		mScene.getBottomLayer().addEntity(bgGame);
		mScene.getLayer(1).addEntity(black);

		// On release, flips between tiles 1 and 0 and updates GameView.amthanh. Turning it off
		// releases the menu music, and turning it on starts it again.
		amthanh = new AnimatedSprite(470, 180, CRes.getTiledTextureRegion(CRes.IMG_SWICH).clone()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// Only UP changes anything, but every action returns true, so DOWN and MOVE are
				// consumed too.
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					if (getCurrentTileIndex() == 1) {
						setCurrentTileIndex(0);
						GameView.amthanh = false;
						CSound.releaseSound(CSound.BG_SOUND_MENU);
					} else if (getCurrentTileIndex() == 0) {
						setCurrentTileIndex(1);
						GameView.amthanh = true;
						CSound.playSound(gameView, CSound.BG_SOUND_MENU, -1);
					}
					break;
				}
				return true;
			}
		};
		// The switch tiles start at 0, so only an enabled flag needs setting here.
		if (GameView.amthanh) {
			amthanh.setCurrentTileIndex(1);
		}
		// Flips only GameView.hieuung; no sound is started or stopped here.
		hieuung = new AnimatedSprite(470, 270, CRes.getTiledTextureRegion(CRes.IMG_SWICH).clone()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					if (getCurrentTileIndex() == 1) {
						setCurrentTileIndex(0);
						GameView.hieuung = false;
					} else if (getCurrentTileIndex() == 0) {
						setCurrentTileIndex(1);
						GameView.hieuung = true;
					}
					break;
				}
				return true;
			}

		};

		if (GameView.hieuung) {
			hieuung.setCurrentTileIndex(1);
		}
		text = new AnimatedSprite(329, 60, CRes.getTiledTextureRegion(CRes.IMG_MENU_TEXT).clone());
		text.setCurrentTileIndex(0);

		// The labels sit 10 pixels above their switches, at y 170 and 260 against 180 and 270.
		txtAmthanh = new ChangeableText(200, 170, CFont.font[CFont.FONT_TITLE_MESS], "Theme");
		txtHieuung = new ChangeableText(200, 260, CFont.font[CFont.FONT_TITLE_MESS], "Sound");

		mScene.getBottomLayer().addEntity(text);
		mScene.getBottomLayer().addEntity(amthanh);
		mScene.getBottomLayer().addEntity(hieuung);
		mScene.getBottomLayer().addEntity(txtAmthanh);
		mScene.getBottomLayer().addEntity(txtHieuung);

		mScene.registerTouchArea(amthanh);
		mScene.registerTouchArea(hieuung);

		mScene.setTouchAreaBindingEnabled(true);

	}

	@Override
	public void keyEvent(int keyCode, KeyEvent event) {
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back works only in RUNNING, so a press during either fade is ignored. The
				// switches have no such lock and still respond while closing.
				if (state == RUNNING) {
					state = CLOSING;
				}
				break;
			}
			break;

		}
	}

	@Override
	public void loadScreen(Context context) {
		gameView.getcRes().loadArrayTexture(CRes.settingArrayImages);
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
		case OPENING:
			black.setAlpha(black.getAlpha() - 0.05f);
			if (black.getAlpha() <= 0) {
				black.setAlpha(0);
				state = RUNNING;
			}
			break;
		case CLOSING:
			black.setAlpha(black.getAlpha() + 0.05f);
			// Waits for alpha 1.1 rather than 1. Starting from 0, that takes about 22 steps of
			// 0.05, a couple of ticks past fully opaque, before clamping to 1 and switching.
			if (black.getAlpha() >= 1.1f) {
				black.setAlpha(1);
				// Drops this screen's handler before the new Menu is set, so update stops for this
				// Setting.
				mScene.clearUpdateHandlers();
				gameView.setScreen(new Menu(gameView));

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
		// Runs one tick right away, so the first fade step happens before the scene is returned.
		mScene.onUpdate(50f);
		return mScene;
	}

	@Override
	public void pointerEvent(TouchEvent event) {
	}

	@Override
	public void unloadScreen() {
		// Releases the same texture list that loadScreen loaded.
		gameView.getcRes().unloadArrayTexture(CRes.settingArrayImages);
	}
}
