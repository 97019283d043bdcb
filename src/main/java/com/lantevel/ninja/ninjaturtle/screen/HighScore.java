/*
 * Shows the high-score backdrop with one tile of the menu text image, fading in from a black
 * overlay and later fading back to the menu. paint registers a handler that calls update() on
 * every frame. In update(), state moves from OPENING to RUNNING once the overlay is clear, and
 * CLOSING fades back to black before replacing this screen with Menu. pointerEvent is empty, so
 * the back key pressed in RUNNING is the only way to start closing.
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

public class HighScore extends BaseScreen{
	AnimatedSprite bgGame;
	AnimatedSprite black;
	int state;
	AnimatedSprite subMenu, text;
	public HighScore(GameView gameView) {
		super(gameView);
	}

	@Override
	public void initComponents() {
		state = OPENING;
		bgGame = new AnimatedSprite(0, 0, CRes.getTiledTextureRegion(CRes.IMG_BG_SUB_MENU).clone());
		black = new AnimatedSprite(0, 0, 800, 480, CRes
				.getTiledTextureRegion(CRes.IMG_BLACK).clone());
		black.setAlpha(1.0f);
		
		mScene.getBottomLayer().addEntity(bgGame);
		mScene.getLayer(1).addEntity(black);
		
		text = new AnimatedSprite(329, 60, CRes
				.getTiledTextureRegion(CRes.IMG_MENU_TEXT).clone());
		// Tile 2 of the tiled menu-text region is shown, drawn on the bottom layer after the
		// background so it appears above it.
		text.setCurrentTileIndex(2);
		mScene.getBottomLayer().addEntity(text);
	}

	@Override
	public void keyEvent(int keyCode, KeyEvent event) {
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// The back key is ignored while a fade is running, so a press during the fade-in
				// has no effect.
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
		gameView.getcRes().loadArrayTexture(CRes.highscoreArrayImages);
	}

	@Override
	public void unloadScreen() {
		gameView.getcRes().unloadArrayTexture(CRes.highscoreArrayImages);
	}

	@Override
	public void onPause() {
		CSound.pauseSound(CSound.BG_SOUND_MENU);
	}

	@Override
	public void onResume() {
		CSound.resumeSound(CSound.BG_SOUND_MENU);
	}

	@Override
	public void pointerEvent(TouchEvent event) {
		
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
		// Runs one update at once after registering, so the overlay is already at 0.95 alpha when
		// the scene is returned.
		mScene.onUpdate(50.0f);

		return mScene;
	}
	public void update() {
		switch (state) {
		case OPENING: // Hieu ung in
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
			// Rising 0.05 per update from 0, the overlay reaches the 1.0 cap after about 20
			// updates.
			if (black.getAlpha() >= 1.0f) {
				black.setAlpha(1.0f);
				// The handlers are cleared first because state stays CLOSING, so a later frame
				// would otherwise create another Menu.
				mScene.clearUpdateHandlers();
				gameView.setScreen(new Menu(gameView));
			}
			break;
		}
	}

}
