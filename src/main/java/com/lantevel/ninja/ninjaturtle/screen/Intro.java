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
import org.anddev.andengine.entity.text.TickerText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;

/**
 * Zooms the background from 3x down to 1x, pans it upward, and shows three captions in turn. It
 * then fades into Game.
 */
public class Intro extends BaseScreen{
	String text[] ={"Ninja Turtle to escape the prison ...",
			"“I must escape tonight!!!”", "RUNNNNNNNNNNN..........................!"};
	AnimatedSprite bgGame;
	TickerText line[];
	int state;
	float scale = 3.0f;
	AnimatedSprite black;
	boolean step3 = false;
	public Intro(GameView gameView) {
		super(gameView);
	}

	@Override
	public void initComponents() {
		state = OPENING;
		// Starts at y -87. The pan in update() moves it up to -450.
		bgGame = new AnimatedSprite(0, -87, CRes.getTiledTextureRegion(CRes.IMG_INTRO).clone());
		bgGame.setScaleCenter(400, 350);
		bgGame.setScale(3.0f);
		black = new AnimatedSprite(0, 0, 800, 480, CRes
				.getTiledTextureRegion(CRes.IMG_BLACK).clone());
		black.setAlpha(1.0f);
		mScene.getBottomLayer().addEntity(bgGame);
		mScene.getLayer(1).addEntity(black);
		line = new TickerText[3];
		line[0] = new TickerText(65, 420, CFont.font[CFont.FONT_TEXT_INTRO], text[0], HorizontalAlign.CENTER, 15f);
		line[0].setVisible(false);
		line[1] = new TickerText(150, 420, CFont.font[CFont.FONT_TEXT_INTRO], text[1], HorizontalAlign.CENTER, 15f);
		line[1].setVisible(false);
		line[2] = new TickerText(200, 420, CFont.font[CFont.FONT_TEXT_INTRO], text[2], HorizontalAlign.CENTER, 15f);
		line[2].setVisible(false);
		// Captions go on layer 1 after black, so they draw over it and stay readable as the screen
		// darkens.
		mScene.getLayer(1).addEntity(line[0]);
		mScene.getLayer(1).addEntity(line[1]);
		mScene.getLayer(1).addEntity(line[2]);
	}

	@Override
	public void keyEvent(int keyCode, KeyEvent event) {
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back skips the rest of the zoom and pan. Any caption already shown stays on
				// screen.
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
		gameView.getcRes().loadArrayTexture(CRes.introArrayImages);
	}

	@Override
	public void unloadScreen() {
		gameView.getcRes().unloadArrayTexture(CRes.introArrayImages);
	}
	@Override
	public void onPause() {
		CSound.pauseSound(CSound.BG_SOUND_INTRO);
	}

	@Override
	public void onResume() {
		
		CSound.resumeSound(CSound.BG_SOUND_INTRO);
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
				// Intro music starts only once the fade-in is done.
				CSound.playSound(gameView, CSound.BG_SOUND_INTRO, -1);
			}
			break;
		case RUNNING: // Binh thuong
			if (!step3) {
				if (scale<2.8f && scale>2.3f)
				{
					// Guarded so reset() restarts the ticker only when the caption first appears,
					// not on every update.
					if (!line[0].isVisible()){
						line[0].setVisible(true);
						line[0].reset();
					}
				}
				else if (scale<=2.0f && bgGame.getY() > -90 ) {
					if(line[0].isVisible())
						line[0].setVisible(false);
					if (!line[1].isVisible()){
						line[1].setVisible(true);
						line[1].reset();
					}
				}
				if (scale>1.0f)
				{
					scale-=0.002f;
					bgGame.setScale(scale);
				}
				else if(bgGame.getY()>-450){
					if(line[1].isVisible())
						line[1].setVisible(false);
					if(bgGame.getY()<-300 && !line[2].isVisible())
					{
						line[2].setVisible(true);
						line[2].reset();
					}
					bgGame.setPosition(bgGame.getX(), bgGame.getY()-0.9f);
					// Darkens by 0.003 per update and stops at 1, about 330 updates into the pan,
					// before panning ends.
					if (black.getAlpha()<1)
						black.setAlpha(black.getAlpha()+0.003f);
				}
				else {
					if(line[2].isVisible())
						line[2].setVisible(false);
					state = CLOSING;
					
				}
			}
			break;
		case CLOSING: // Hieu ung out
			black.setAlpha(black.getAlpha() + 0.01f);
			// After a finished pan this takes about 10 updates. After Back at alpha 0 it takes
			// about 110.
			if (black.getAlpha() >= 1.1f) {
				black.setAlpha(1.0f);
				mScene.clearUpdateHandlers();
				GameView.unloadTextureBufferSprite(bgGame);
				gameView.setScreen(new Game(gameView));
				
				CSound.releaseSound(CSound.BG_SOUND_INTRO);
			}
			break;
		}
	}

}
