/*
 * Shows a credits screen: a background, a header sprite and nine lines of text sit under a black
 * overlay. The overlay fades out, and the screen then waits for the back key. The overlay then
 * fades back in, and the screen hands control to Menu. A small OPENING → RUNNING → CLOSING state
 * machine drives this, stepped once per engine update by the handler that paint registers.
 * loadScreen and unloadScreen load and free this screen's texture array.
 */
package com.lantevel.ninja.ninjaturtle.screen;

import android.content.Context;
import android.view.KeyEvent;

import com.lantevel.ninja.ninjaturtle.base.GameView;
import com.lantevel.ninja.ninjaturtle.gui.CText;
import com.lantevel.ninja.ninjaturtle.res.CFont;
import com.lantevel.ninja.ninjaturtle.res.CRes;
import com.lantevel.ninja.ninjaturtle.res.CSound;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class About extends BaseScreen {
	AnimatedSprite black, bgGame, text, subMenu;
	int state;
	private String[] txtabout = { "Version 1.0 (c) 2013",

	"Developed By", "Acme Games", "Developer", "Acme Devs", "Graphics",
			"PIXEL CREW", "Support", "support@acme.example", };

	private CText[] txt;

	public About(GameView gameView) {
		super(gameView);
	}

	@Override
	public void initComponents() {
		// The screen starts fully black (alpha 1), and update leaves OPENING only once that
		// overlay has faded to 0.
		state = OPENING;

		bgGame = new AnimatedSprite(0, 0, CRes.getTiledTextureRegion(CRes.IMG_BG_SUB_MENU).clone());
		black = new AnimatedSprite(0, 0, 800, 480, CRes.getTiledTextureRegion(CRes.IMG_BLACK).clone());

		black.setAlpha(1);
		mScene.getBottomLayer().addEntity(bgGame);
		// The overlay sits on layer 1 so that it covers everything added to the bottom layer.
		mScene.getLayer(1).addEntity(black);

		text = new AnimatedSprite(329, 60, CRes.getTiledTextureRegion(CRes.IMG_MENU_TEXT).clone());
		text.setCurrentTileIndex(3);
		mScene.getBottomLayer().addEntity(text);

		txt = new CText[10];

		// There is one CText per txtabout entry, at x 400 and y = i * 30 + 150, so the rows run
		// from y 150 (i = 0) to y 390 (i = 8).
		for (int i = 0; i < 9; i++) {
			txt[i] = new CText(mScene, CFont.FONT_PLAY_BAR_TEXT, 400, i * 30 + 150, txtabout[i], 50, 1);
			txt[i].draw();
		}
	}

	@Override
	public void keyEvent(int keyCode, KeyEvent event) {
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back counts only while RUNNING, so a press during the fade-in is ignored and
				// repeated presses cannot restart the closing fade.
				if (state == RUNNING) {
					state = CLOSING;
				}
				break;

			default:
				break;
			}
			break;
		case KeyEvent.ACTION_UP:

			break;
		default:
			break;
		}

	}

	@Override
	public void loadScreen(Context context) {
		gameView.getcRes().loadArrayTexture(CRes.aboutArrayImages);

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

			// At 0.05 per update, the overlay goes from 1 to 0 in about 20 updates.
			black.setAlpha(black.getAlpha() - 0.05f);

			if (black.getAlpha() <= 0) {

				black.setAlpha(0);
				state = RUNNING;
			}

			break;

		case CLOSING:

			black.setAlpha(black.getAlpha() + 0.05f);

			if (black.getAlpha() >= 1) {
				black.setAlpha(1);// reset value;
				// The handler is removed before the switch, because alpha stays clamped at 1 and
				// this branch would otherwise call setScreen again on every later update.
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
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				update();

			}
		});
		// Runs the scene's handlers once right away. update ignores the elapsed time, so the 50
		// only triggers one step.
		mScene.onUpdate(50);
		return mScene;
	}

	@Override
	public void pointerEvent(TouchEvent event) {
	}

	@Override
	public void unloadScreen() {
		gameView.getcRes().unloadArrayTexture(CRes.aboutArrayImages);
	}

}
