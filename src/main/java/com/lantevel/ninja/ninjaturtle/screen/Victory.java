/*
 * Plays a scripted ending scene. A black overlay fades out, intro music starts, and the enlarged
 * background is panned first left, then right and upward while it shrinks toward normal scale.
 * Three ticker text lines appear in turn at set points along the way. Each update() moves the
 * image one pixel, so the pan is measured in frames. When the pan ends, or back is pressed while
 * running, the overlay fades in, the background texture and intro sound are released, and the game
 * switches to ChoseMap with menu music.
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
import org.anddev.andengine.entity.text.TickerText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;

public class Victory extends BaseScreen {
    AnimatedSprite bgGame, black;
    int state;
    /**
     * Built from text in initComponents(). update() shows each line in turn and resets it as it
     * appears, so the ticker starts its text from the beginning.
     */
    TickerText[] line;
    String[] text = new String[]{
            "Maic\u01a1n: \u0111i ngay kh\u1ecfi \u0111\u00e2y th\u00f4i !",
            "",
            "Ch\u00fang m\u00e0y c\u1ee9 \u0111\u1ee3i \u0111\u1ea5y !!!"};
    /**
     * Tracks the background's current scale. initComponents() sets it to 1.9 to match setScale,
     * and the second pan phase lowers it 0.002 per update.
     */
    float scale = 3.0f;
    boolean step3 = false;

    public Victory(GameView _gameView) {
        super(_gameView);
    }

    @Override
    public void initComponents() {
        state = OPENING;

        bgGame = new AnimatedSprite(0, -87, CRes.getTiledTextureRegion(CRes.IMG_INTRO).clone());
        black = new AnimatedSprite(0, 0, 800, 480, CRes.getTiledTextureRegion(CRes.IMG_BLACK).clone());
        black.setAlpha(1.0f);

        mScene.getBottomLayer().addEntity(bgGame);
        mScene.getLayer(1).addEntity(black);
        line = new TickerText[3];
        line[0] = new TickerText(150, 420, CFont.font[CFont.FONT_TEXT_INTRO], text[0], HorizontalAlign.CENTER, 15f);
        line[0].setVisible(false);
        line[1] = new TickerText(70, 420, CFont.font[CFont.FONT_TEXT_INTRO], text[1], HorizontalAlign.CENTER, 15f);
        line[1].setVisible(false);
        line[2] = new TickerText(200, 420, CFont.font[CFont.FONT_TEXT_INTRO], text[2], HorizontalAlign.CENTER, 15f);
        line[2].setVisible(false);
        mScene.getLayer(1).addEntity(line[0]);
        mScene.getLayer(1).addEntity(line[1]);
        mScene.getBottomLayer().addEntity(line[2]);
        step3 = true;
        // Starting pose of the pan: x 20, y -840, scaled 1.9 about the point (200, 1090).
        bgGame.setPosition(20, -840);
        bgGame.setScaleCenter(200, 1090);
        bgGame.setScale(1.9f);
        scale = 1.9f;
    }

    @Override
    public void keyEvent(int keycode, KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (keycode) {
                    case KeyEvent.KEYCODE_BACK:
                        // Back only skips ahead while RUNNING; it is ignored during the fade-in
                        // and the closing fade.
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
        gameView.getcRes().loadArrayTexture(CRes.introArrayImages);
    }

    @Override
    public void onPause() {
        CSound.pauseSound(CSound.BG_SOUND_INTRO);
    }

    @Override
    public void onResume() {
        CSound.resumeSound(CSound.BG_SOUND_INTRO);
    }

    public void update() {
        switch (state) {
            case OPENING:
                black.setAlpha(black.getAlpha() - 0.05f);
                if (black.getAlpha() <= 0f) {
                    black.setAlpha(0f);
                    state = RUNNING;

                    // Intro music starts only after the fade-in ends, with -1 passed as in the
                    // menu-music call on close.
                    CSound.playSound(gameView, CSound.BG_SOUND_INTRO, -1);
                }
                break;
            case RUNNING:
                // First phase: while y is still exactly -840 and x is above -450, the image slides
                // left one pixel per update, 470 updates from x 20. line[0] shows during the first
                // 20 of them, while x is above 0, and line[1] replaces it once x drops below -400.
                if (bgGame.getX() > -450 && bgGame.getY() == -840) {
                    if (bgGame.getX() > 0) {
                        if (!line[0].isVisible()) {
                            line[0].setVisible(true);
                            line[0].reset();
                        }
                    } else if (bgGame.getX() < -400) {
                        if (line[0].isVisible()) {
                            line[0].setVisible(false);
                        }
                        if (!line[1].isVisible()) {
                            line[1].setVisible(true);
                            line[1].reset();
                        }
                    }

                    if (black.getAlpha() > 0) {
                        black.setAlpha(black.getAlpha() - 0.05f);
                    }

                    bgGame.setPosition(bgGame.getX() - 1, -840);

                } else if (bgGame.getY() > -1250 || bgGame.getX() < 0) {
                    // line[2] replaces line[1] once y passes -1100, which is 261 updates into this
                    // phase.
                    if (bgGame.getY() < -1100) {
                        if (line[1].isVisible()) {
                            line[1].setVisible(false);
                        }
                        if (!line[2].isVisible()) {
                            line[2].setVisible(true);
                            line[2].reset();
                        }
                    }

                    bgGame.setPosition(bgGame.getX() + 1, bgGame.getY() - 1);
                    // Over 450 updates at 0.002 each, the scale falls by about 0.9, from 1.9
                    // toward 1.0, and it stops shrinking at 1.0.
                    if (scale > 1.0f) {
                        scale -= 0.002f;
                    }
                    bgGame.setScale(scale);
                } else {
                    state = CLOSING;
                }
                break;
            case CLOSING:
                // Fades in at 0.01 per update, slower than the 0.05 fade-out. At the threshold the
                // handlers are cleared before the switch so this update() stops, the background
                // texture is freed, and intro sound gives way to menu music.
                black.setAlpha(black.getAlpha() + 0.01f);
                if (black.getAlpha() >= 1.1f) {
                    black.setAlpha(1.0f);
                    mScene.clearUpdateHandlers();
                    GameView.unloadTextureBufferSprite(bgGame);
                    gameView.setScreen(new ChoseMap(gameView));
                    CSound.releaseSound(CSound.BG_SOUND_INTRO);
                    CSound.playSound(gameView, CSound.BG_SOUND_MENU, -1);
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
        mScene.onUpdate(50f);
        return mScene;
    }

    @Override
    public void pointerEvent(TouchEvent _event) {

    }

    @Override
    public void unloadScreen() {
        gameView.getcRes().unloadArrayTexture(CRes.introArrayImages);

    }
}
