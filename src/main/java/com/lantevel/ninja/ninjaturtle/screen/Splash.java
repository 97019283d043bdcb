/*
 * Shows a splash image, then loads further images one per frame step and fades a black overlay in
 * before switching to the menu screen. A per-scene update handler registered in paint drives the
 * sequence from a shared frame counter: images load at counts 5, 10 and 20, the overlay is added
 * at 20, and the fade runs from count 80. loadScreen must run before initComponents so the splash
 * textures exist.
 */
package com.lantevel.ninja.ninjaturtle.screen;

import android.content.Context;
import android.view.KeyEvent;

import com.lantevel.ninja.ninjaturtle.base.GameView;
import com.lantevel.ninja.ninjaturtle.res.CRes;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Splash extends BaseScreen {
    private AnimatedSprite	black;
    private AnimatedSprite spr,white;
    public Splash(GameView _gameView) {
        super(_gameView);
    }

    /**
     * Frame counter read and advanced only by the update handler. It ignores elapsed time, so
     * timing depends on frame rate.
     */
    int count = 0;

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void initComponents() {
        spr = new AnimatedSprite(0, 0,
                CRes.getTiledTextureRegion(CRes.IMG_SPLASH).clone());
        white = new AnimatedSprite(0, 0,800, 480,
                CRes.getTiledTextureRegion(CRes.IMG_WHITE).clone());
        mScene.getBottomLayer().addEntity(spr);


    }

    @Override
    public void loadScreen(Context context) {
        gameView.getcRes().loadArrayTexture(CRes.splashArrayImages);
    }

    @Override
    public void unloadScreen() {
        gameView.getcRes().unloadArrayTexture(CRes.splashArrayImages);
    }

    @Override
    public void keyEvent(int keyCode, KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        break;
                }
                break;
        }
    }

    @Override
    public void pointerEvent(TouchEvent event) {
        switch (event.getAction()) {
            case TouchEvent.ACTION_DOWN:
                break;
            case TouchEvent.ACTION_MOVE:
                break;
            case TouchEvent.ACTION_UP:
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

                // Load the next resources step by step, then fade to the menu
                count++;
                if (count == 5)
                    gameView.getcRes().loadImg(CRes.IMG_BG_LOAD);
                else if (count == 10)
                    gameView.getcRes().loadImg(CRes.IMG_LOAD);
                else if(count==20) {
                    gameView.getcRes().loadImg(CRes.IMG_BLACK);
                    // Full 800x480 overlay starting fully transparent, so the later fade begins
                    // from zero.
                    black = new AnimatedSprite(0, 0, 800, 480, CRes.getTiledTextureRegion(CRes.IMG_BLACK).clone());
                    black.setAlpha(0f);
                    mScene.getBottomLayer().addEntity(black);
                }

                // black is non-null here because it was created at count 20. Adding 0.05 per
                // update takes about 24 updates to pass 1.2; the threshold above 1 keeps the
                // screen black for a few frames before the switch.
                if(count>=80)
                {
                    black.setAlpha(black.getAlpha()+0.05f);
                    if(black.getAlpha()>=1.2f)
                    {
                        // Clearing handlers first stops further counting, so no second Menu is
                        // created on a later frame.
                        mScene.clearUpdateHandlers();
                        gameView.setScreen(new Menu(gameView));
                    }
                }

            }

        });
        // Runs one update immediately, advancing count by one; the 50-second value has no effect
        // on the handler.
        mScene.onUpdate(50f);

        return mScene;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

}
