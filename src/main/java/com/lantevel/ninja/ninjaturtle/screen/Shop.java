/*
 * Runs the upgrade shop screen as a small state machine that update() advances once per frame. In
 * OPENING a black overlay fades out; in RUNNING the four ShopItem rows and the coin text are
 * refreshed; in CLOSING, started by back, the overlay fades in and the screen switches to
 * ChoseMap. Each row has a buy button whose touch handler raises that item's rank, takes its cost
 * from GameView.aPlayer.money and raises the matching player level. A separate PAY state grows a
 * popup, waits for back, then shrinks it. initPayMent must run before PAY is entered, because
 * updatePayMent and releasePayMent use the sprites it creates.
 */
package com.lantevel.ninja.ninjaturtle.screen;

import android.content.Context;
import android.view.KeyEvent;

import com.lantevel.ninja.ninjaturtle.base.GameView;
import com.lantevel.ninja.ninjaturtle.object.ShopItem;
import com.lantevel.ninja.ninjaturtle.res.CFont;
import com.lantevel.ninja.ninjaturtle.res.CRes;
import com.lantevel.ninja.ninjaturtle.res.CSound;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;

public class Shop extends BaseScreen {

    /**
     * Extra screen state next to the inherited OPENING, RUNNING and CLOSING values; update() sends
     * it to updatePayMent().
     */
    public static final int PAY = 3;
    AnimatedSprite subMenu;
    public ShopItem[] items;
    AnimatedSprite black, bgGame, baove_btn, namcham_btn, blood_btn, heart_btn;
    /**
     * state picks the branch in update(). Paystate is the popup sub-step: 0 means growing, 1 means
     * fully open and waiting for back, 2 means shrinking.
     */
    int state, Paystate;
    ChangeableText charMoney;
    AnimatedSprite iconShop, icon10k,
            popup;
    /**
     * Shared by all Shop instances. While it is true, the buy buttons return false without acting;
     * releasePayMent() sets it back to false.
     */
    public static boolean touch = false;
    /**
     * Current popup scale, moved by 0.1 per call in updatePayMent(); it starts at 0.1 to match the
     * scale initPayMent() gives the popup.
     */
    float popupScale = 0.1f;

    public Shop(GameView _gameview) {
        super(_gameview);
    }

    @Override
    public void initComponents() {
        state = OPENING;
        bgGame = new AnimatedSprite(0, 0, CRes.getTiledTextureRegion(CRes.IMG_SHOP_BG).clone());
        // Full-screen overlay on layer 1, above the bottom layer. It starts opaque so OPENING can
        // fade it out at 0.05 per update, which takes 20 updates.
        black = new AnimatedSprite(0, 0, 800, 480, CRes.getTiledTextureRegion(CRes.IMG_BLACK).clone());
        black.setAlpha(1.0f);

        mScene.getBottomLayer().addEntity(bgGame);
        mScene.getLayer(1).addEntity(black);

        items = new ShopItem[4];

        iconShop = new AnimatedSprite(95, 395, CRes.getTiledTextureRegion(CRes.IMG_SHOP_ICON_MONEY).clone());
        // Rows sit 70 pixels apart from y = 115 (115, 185, 255, 325), the same y values the four
        // buy buttons use below.
        for (int i = 0; i < 4; i++) {
            items[i] = new ShopItem(mScene, 95, 115 + i * 70, i, gameView);
        }
        // Buy button for items[0]. A touch on it while hidden is consumed without effect, and only
        // ACTION_UP changes anything.
        namcham_btn = new AnimatedSprite(640, 115, CRes.getTiledTextureRegion(CRes.IMG_SHOP_BT_NAPTIEN).clone()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (!isVisible()) {
                    return true;
                }
                if (touch) {
                    return false;
                }
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_MOVE:
                        break;
                    case TouchEvent.ACTION_DOWN:
                        break;
                    case TouchEvent.ACTION_CANCEL:
                        break;
                    case TouchEvent.ACTION_UP:
                        touch = false;
                        // Needs rank below 5 and money strictly above cost. With 300 coins and a
                        // cost of 300 nothing is bought; with 301 the rank rises and 1 coin
                        // remains.
                        if (items[0].rank < 5 && GameView.aPlayer.money > items[0].cost) {
                            items[0].rank++;
                            GameView.aPlayer.money -= items[0].cost;
                            GameView.aPlayer.namchamLevel = GameView.aPlayer.namchamLevel + 1;
                        }
                        break;

                    case TouchEvent.ACTION_OUTSIDE:
                        break;
                }

                return true;
            }


        };

        // Same purchase rules as the first button, applied to items[1] and baoveLevel.
        baove_btn = new AnimatedSprite(640, 185, CRes.getTiledTextureRegion(CRes.IMG_SHOP_BT_NAPTIEN).clone()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (!isVisible()) {
                    return true;
                }
                if (touch) {
                    return false;
                }
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_MOVE:
                        break;
                    case TouchEvent.ACTION_DOWN:
                        break;
                    case TouchEvent.ACTION_CANCEL:
                        break;
                    case TouchEvent.ACTION_UP:
                        touch = false;
                        if (items[1].rank < 5 && GameView.aPlayer.money > items[1].cost) {
                            items[1].rank++;
                            GameView.aPlayer.money -= items[1].cost;
                            GameView.aPlayer.baoveLevel = GameView.aPlayer.baoveLevel + 1;
                        }
                        break;

                    case TouchEvent.ACTION_OUTSIDE:
                        break;
                }

                return true;
            }


        };
        // Same purchase rules, applied to items[2] and bloodLevel.
        blood_btn = new AnimatedSprite(640, 255, CRes.getTiledTextureRegion(CRes.IMG_SHOP_BT_NAPTIEN).clone()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (!isVisible()) {
                    return true;
                }
                if (touch) {
                    return false;
                }
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_MOVE:
                        break;
                    case TouchEvent.ACTION_DOWN:
                        break;
                    case TouchEvent.ACTION_CANCEL:
                        break;
                    case TouchEvent.ACTION_UP:
                        touch = false;
                        if (items[2].rank < 5 && GameView.aPlayer.money > items[2].cost) {
                            items[2].rank++;
                            GameView.aPlayer.money -= items[2].cost;
                            GameView.aPlayer.bloodLevel = GameView.aPlayer.bloodLevel + 1;
                        }
                        break;

                    case TouchEvent.ACTION_OUTSIDE:
                        break;
                }

                return true;
            }


        };
        // Same purchase rules, applied to items[3] and heartLevel.
        heart_btn = new AnimatedSprite(640, 325, CRes.getTiledTextureRegion(CRes.IMG_SHOP_BT_NAPTIEN).clone()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (!isVisible()) {
                    return true;
                }
                if (touch) {
                    return false;
                }
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_MOVE:
                        break;
                    case TouchEvent.ACTION_DOWN:
                        break;
                    case TouchEvent.ACTION_CANCEL:
                        break;
                    case TouchEvent.ACTION_UP:
                        touch = false;
                        if (items[3].rank < 5 && GameView.aPlayer.money > items[3].cost) {
                            items[3].rank++;
                            GameView.aPlayer.money -= items[3].cost;
                            GameView.aPlayer.heartLevel = GameView.aPlayer.heartLevel + 1;
                        }
                        break;

                    case TouchEvent.ACTION_OUTSIDE:
                        break;
                }

                return true;
            }


        };

        // The order matches the items array, so each row's btMua is the button at its own y, and
        // each item has its button before its first update().
        AnimatedSprite[] buttons = {namcham_btn, baove_btn, blood_btn, heart_btn};
        for (int i = 0; i < 4; i++) {
            items[i].btMua = buttons[i];
            items[i].update();
        }

        // Starting text only; update() rebuilds it from money on every RUNNING frame, so purchases
        // show at once.
        charMoney = new ChangeableText(155, 395, CFont.font[CFont.FONT_TEXT_SHOP], "Your current coins: " + GameView.aPlayer.money + " Coins!");

        mScene.getBottomLayer().addEntity(iconShop);
        mScene.getBottomLayer().addEntity(charMoney);
        mScene.getBottomLayer().addEntity(namcham_btn);
        mScene.getBottomLayer().addEntity(blood_btn);
        mScene.getBottomLayer().addEntity(heart_btn);
        mScene.getBottomLayer().addEntity(baove_btn);
        // The buttons get onAreaTouched calls only after they are registered as touch areas.
        mScene.registerTouchArea(namcham_btn);
        mScene.registerTouchArea(blood_btn);
        mScene.registerTouchArea(heart_btn);
        mScene.registerTouchArea(baove_btn);
        // With binding on, AndEngine sends the moves and release of a touch to the area that
        // received its ACTION_DOWN.
        mScene.setTouchAreaBindingEnabled(true);
    }

    @Override
    public void keyEvent(int keycode, KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (keycode) {
                    case KeyEvent.KEYCODE_BACK:
                        // Back is ignored while fading. In RUNNING it starts the fade-out; in PAY
                        // it acts only once the popup is fully open (Paystate 1), and then starts
                        // the shrink.
                        if (state == RUNNING) {
                            state = CLOSING;
                        } else if (state == PAY) {
                            if (Paystate == 1) {
                                Paystate = 2;
                            }
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void loadScreen(Context context) {
        // Loads the shop texture set that unloadScreen() later unloads.
        gameView.getcRes().loadArrayTexture(CRes.SHOPArrayImages);
    }

    @Override
    public void onPause() {
        CSound.pauseSound(CSound.BG_SOUND_MENU);
    }

    @Override
    public void onResume() {
        CSound.resumeSound(CSound.BG_SOUND_MENU);
    }

    /**
     * Called on every engine tick by the handler registered in paint().
     */
    public void update() {
        switch (state) {
            case OPENING: {
                // Alpha drops 0.05 per call, and the clamp to 0 absorbs float drift on the last
                // step.
                black.setAlpha(black.getAlpha() - 0.05f);
                if (black.getAlpha() <= 0f) {
                    black.setAlpha(0f);
                    state = RUNNING;
                }
                break;
            }
            case RUNNING:
                // Each row is refreshed so rank changes made by the buttons show up.
                for (int i = 0; i < 4; i++) {
                    items[i].update();
                }
                charMoney.setText("Your current coins: " + GameView.aPlayer.money + " Coins!");
                break;
            case CLOSING:
                black.setAlpha(black.getAlpha() + 0.05f);
                if (black.getAlpha() >= 1.0f) {
                    black.setAlpha(1.0f);
                    // The handlers are cleared before the switch so this update() stops running on
                    // the old scene.
                    mScene.clearUpdateHandlers();
                    gameView.setScreen(new ChoseMap(gameView));

                }
                break;
            case PAY:
                updatePayMent();
                break;
        }
    }

    @Override
    public Scene paint() {
        // Each call to paint() adds one more handler, and the scene calls update() through it on
        // every tick.
        mScene.registerUpdateHandler(new IUpdateHandler() {

            @Override
            public void reset() {

            }

            @Override
            public void onUpdate(float pSecondsElapsed) {
                update();
            }

        });
        // Runs the scene's update handlers once right away, so the first update() happens before
        // the scene is returned.
        mScene.onUpdate(50f);
        return mScene;
    }

    @Override
    public void pointerEvent(TouchEvent _event) {

    }

    @Override
    public void unloadScreen() {
        gameView.getcRes().unloadArrayTexture(CRes.SHOPArrayImages);

    }

    /**
     * Builds the popup and its button on layer 1, both hidden, with the popup at one tenth scale;
     * it must run before state becomes PAY.
     */
    public void initPayMent() {
        Paystate = 0;
        popup = new AnimatedSprite(162, 84, CRes.getTiledTextureRegion(CRes.IMG_SHOP_BG_POPUP).clone());
        popup.setScale(0.1f);

        icon10k = new AnimatedSprite(360, 200, CRes.getTiledTextureRegion(CRes.IMG_SHOP_5).clone()) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (!isVisible()) {
                    return true;
                }

                // Tile 1 is the pressed look. DOWN sets it; MOVE clears it when the pointer leaves
                // the sprite and sets it again on return; UP fires only if tile 1 is still
                // showing, so dragging off cancels the press.
                switch (pSceneTouchEvent.getAction()) {

                    case TouchEvent.ACTION_DOWN:
                        setCurrentTileIndex(1);
                        break;
                    case TouchEvent.ACTION_CANCEL:
                        break;
                    case TouchEvent.ACTION_UP:
                        if (getCurrentTileIndex() == 1) {
                            setCurrentTileIndex(0);
                            // Sends this message code with 1 through GameView, then plays the
                            // button sound.
                            gameView.sendMessage("8300", 1);
                            CSound.playSound(gameView, CSound.EFF_SOUND_BUTTON, 0);
                        }

                        break;
                    case TouchEvent.ACTION_OUTSIDE:
                        break;
                    case TouchEvent.ACTION_MOVE:
                        // Compares the touch's scene coordinates with the sprite's position and
                        // size.
                        if (pSceneTouchEvent.getX() < getX() || pSceneTouchEvent.getX() > getX() + getWidth() || pSceneTouchEvent.getY() < getY() || pSceneTouchEvent.getY() > getY() + getHeight()) {
                            setCurrentTileIndex(0);
                        } else {
                            setCurrentTileIndex(1);
                        }
                        break;
                }

                return true;
            }

        };
        popup.setVisible(false);
        icon10k.setVisible(false);
        mScene.getLayer(1).addEntity(popup);
        mScene.getLayer(1).addEntity(icon10k);
        mScene.getLayer(1).registerTouchArea(icon10k);
    }

    /**
     * Called once per frame in PAY. Paystate 1 has no case, so the popup stays open until back
     * sets it to 2.
     */
    public void updatePayMent() {
        switch (Paystate) {
            case 0: {
                popup.setVisible(true);
                // The popup grows 0.1 per call while the scale is below 1.0. The first value at or
                // above 1.0 is not applied; instead the button appears and Paystate becomes 1.
                popupScale += 0.1;
                if (popupScale < 1.0f) {
                    popup.setScale(popupScale);
                } else {
                    icon10k.setVisible(true);
                    Paystate = 1;
                }
                break;
            }
            case 2:
                icon10k.setVisible(false);

                // Shrinks 0.1 per call. Once the value reaches 0 or less, the sprites are released
                // and the shop goes back to RUNNING.
                popupScale -= 0.1;
                if (popupScale > 0f) {
                    popup.setScale(popupScale);
                } else {
                    releasePayMent();
                    state = RUNNING;
                }
                break;
        }
    }

    /**
     * Reverses initPayMent(): clears the touch flag, removes both sprites from layer 1,
     * unregisters the button and frees their texture buffers. initPayMent() must run again before
     * the next PAY.
     */
    public void releasePayMent() {
        touch = false;
        mScene.getLayer(1).removeEntity(popup);
        mScene.getLayer(1).unregisterTouchArea(icon10k);

        mScene.getLayer(1).removeEntity(icon10k);
        GameView.unloadTextureBufferSprite(popup);
        GameView.unloadTextureBufferSprite(icon10k);
    }
}
