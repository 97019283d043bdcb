/*
 * Runs the main menu as a tick-driven state machine: initComponents builds a full-screen black
 * overlay, a background and four hidden buttons, and paint registers an update handler that calls
 * update on every engine tick. During OPENING, update fades the overlay out, then shows the
 * buttons in two pairs and shrinks each from scale 10 down to 1. A button release sets direct and
 * switches state to CLOSING, where the overlay fades back in and, once it is opaque, the next
 * screen is handed to GameView. The static touch flag locks out all later button and back-key
 * input once a choice is made.
 */
package com.lantevel.ninja.ninjaturtle.screen;

import android.content.Context;
import android.view.KeyEvent;

import com.lantevel.ninja.ninjaturtle.base.GameView;
import com.lantevel.ninja.ninjaturtle.object.Player;
import com.lantevel.ninja.ninjaturtle.res.CRes;
import com.lantevel.ninja.ninjaturtle.res.CSound;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Menu extends BaseScreen {
	/**
	 * Set to 10, outside the 0..MAX-1 button indices, so it only ever serves as a direct target,
	 * never as a button slot.
	 */
	public static final int CHOSE_PLAY = 10;
	public static final int THOAT = 0;
	public static final int CHOI_GAME = 1;
	public static final int SETTING = 2;
	public static final int CHOI_TIEP = 3;
	/**
	 * Sizes the button array and bounds both loops over it, so update reads only the first four
	 * entries of scale.
	 */
	public static final int MAX = 4;

	AnimatedSprite bgMenu;

	int state;

	// effect den chop tat:
	boolean direct_den1 = true;
	boolean direct_den2 = true;

	/**
	 * Counts ticks once the overlay is fully transparent: at 5 the THOAT and CHOI_GAME buttons
	 * appear, at 25 SETTING and CHOI_TIEP appear, and at 45 the state becomes RUNNING.
	 */
	int tmp = 0;

	int direct;
	/**
	 * Set to 1 only when update leaves for a new Game screen through the THOAT direct.
	 */
	public static int buttonState;

	AnimatedSprite[] button;
	AnimatedSprite black;
	/**
	 * Shared by all four button handlers and keyEvent. Once it is true, every handler returns
	 * false and the back key is ignored, so a second press can't start a second transition.
	 * initComponents resets it, so each new Menu accepts input again.
	 */
	public static boolean touch = false;

	/**
	 * Starting scale of each button. update subtracts 1 per tick while a button is visible and
	 * floors it at 1, so a button goes 10, 9, … 1 over nine ticks after it appears.
	 */
	float[] scale = new float[] { 10, 10, 10, 10, 10, 10 };

	public Menu(GameView gameView) {
		super(gameView);
	}

	@Override
	public void initComponents() {

		CSound.playSound(gameView, CSound.BG_SOUND_MENU, -1);
		CSound.loadSound(gameView, CSound.EFF_SOUND_BUTTON);
		CSound.loadSound(gameView, CSound.EFF_SOUND_BUTTONPLAY);

		state = OPENING;
		black = new AnimatedSprite(0, 0, 800, 480,
				CRes.getTiledTextureRegion(CRes.IMG_BLACK).clone());
		// The overlay starts opaque, so OPENING fades the menu in from black.
		black.setAlpha(1);

		bgMenu = new AnimatedSprite(0, 0, CRes.getTiledTextureRegion(CRes.IMG_BG_MENU).clone());
		button = new AnimatedSprite[MAX];

		touch = false;
		System.out.println("-->LoadPlayerState");
		gameView.store.loadPlayerState();
		/** ---START GAME--- */
		button[CHOI_GAME] = new AnimatedSprite(33, 108, CRes.getTiledTextureRegion(CRes.IMG_BT_CHOIGAME).clone()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (isVisible()) {
					if (touch) {
						return false;
					}
					// DOWN shows the pressed tile 1. MOVE keeps tile 1 only while the finger stays
					// inside the sprite's bounds. UP acts only if tile 1 is still showing, so
					// dragging off the button and releasing cancels the press.
					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						setCurrentTileIndex(1);
						break;
					case TouchEvent.ACTION_UP:
						// Starts a fresh Player carrying the stored money, then unloads and clears
						// every cached ChoseMap map, so ChoseMap starts without any of them.
						if (getCurrentTileIndex() == 1) {
							setCurrentTileIndex(0);
							GameView.aPlayer = new Player("111189");
							GameView.aPlayer.money = gameView.store.getPlayerMoney();
							if (ChoseMap.map1 != null) {
								ChoseMap.map1.unload();
								ChoseMap.map1 = null;
							}
							if (ChoseMap.map2 != null) {
								ChoseMap.map2.unload();
								ChoseMap.map2 = null;
							}
							if (ChoseMap.map3 != null) {
								ChoseMap.map3.unload();
								ChoseMap.map3 = null;
							}
							if (ChoseMap.map4 != null) {
								ChoseMap.map4.unload();
								ChoseMap.map4 = null;
							}
							if (ChoseMap.map5 != null) {
								ChoseMap.map5.unload();
								ChoseMap.map5 = null;
							}
							if (ChoseMap.map6 != null) {
								ChoseMap.map6.unload();
								ChoseMap.map6 = null;
							}
							state = CLOSING;
							direct = CHOSE_PLAY;
							CSound.playSound(gameView, CSound.EFF_SOUND_BUTTONPLAY, 0);
							// Set after the fade begins so that no other button or the back key
							// can act during the CHOSE_PLAY fade.
							touch = true;
						}
						break;
					case TouchEvent.ACTION_MOVE:
						// For example, with the button at x=33, a finger moved to x=20 fails this
						// test, so the tile drops to 0 and a later UP does nothing.
						if (pSceneTouchEvent.getX() < getX()) {
							setCurrentTileIndex(0);
							break;
						}
						if (pSceneTouchEvent.getX() > getX() + getWidth()) {
							setCurrentTileIndex(0);
							break;
						}
						if (pSceneTouchEvent.getY() < getY()) {
							setCurrentTileIndex(0);
							break;
						}
						if (pSceneTouchEvent.getY() > getY() + getHeight()) {
							setCurrentTileIndex(0);
							break;
						}
						setCurrentTileIndex(1);
						break;
					}
				}

				return true;
			}
		};
		/** ---SETTING--- */
		button[SETTING] = new AnimatedSprite(33, 230, CRes.getTiledTextureRegion(CRes.IMG_BT_SETIING).clone()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (isVisible()) {
					if (touch) {
						return false;
					}
					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						setCurrentTileIndex(1);
						break;
					case TouchEvent.ACTION_UP:
						if (getCurrentTileIndex() == 1) {
							setCurrentTileIndex(0);
							CSound.playSound(gameView, CSound.EFF_SOUND_BUTTON, 0);
							direct = SETTING;
							state = CLOSING;
							touch = true;
						}
						break;
					case TouchEvent.ACTION_MOVE:
						if (pSceneTouchEvent.getX() < getX()) {
							setCurrentTileIndex(0);
							break;
						}
						if (pSceneTouchEvent.getX() > getX() + getWidth()) {
							setCurrentTileIndex(0);
							break;
						}
						if (pSceneTouchEvent.getY() < getY()) {
							setCurrentTileIndex(0);
							break;
						}
						if (pSceneTouchEvent.getY() > getY() + getHeight()) {
							setCurrentTileIndex(0);
							break;
						}
						setCurrentTileIndex(1);
						break;
					}
				}
				return true;
			}
		};
		//THOÁT
		button[THOAT] = new AnimatedSprite(10, 435, CRes.getTiledTextureRegion(CRes.IMG_BT_THOAT).clone()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (isVisible()) {
					if (touch) {
						return false;
					}
					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						setCurrentTileIndex(1);
						break;
					case TouchEvent.ACTION_UP:
						if (getCurrentTileIndex() == 1) {
							setCurrentTileIndex(0);
							if (touch) {
								return false;
							}
							CSound.playSound(gameView, CSound.EFF_SOUND_BUTTON, 0);
							// Exit skips the fade entirely: it only sends a "thoat" message to
							// GameView, and state is left unchanged.
							gameView.sendMessage("thoat", 1);
							touch = true;
						}
						break;
					case TouchEvent.ACTION_MOVE:
						if (pSceneTouchEvent.getX() < getX()) {
							setCurrentTileIndex(0);
							break;
						}
						if (pSceneTouchEvent.getX() > getX() + getWidth()) {
							setCurrentTileIndex(0);
							break;
						}
						if (pSceneTouchEvent.getY() < getY()) {
							setCurrentTileIndex(0);
							break;
						}
						if (pSceneTouchEvent.getY() > getY() + getHeight()) {
							setCurrentTileIndex(0);
							break;
						}
						setCurrentTileIndex(1);
						break;
					}
				}
				return true;
			}
		};
		//CHƠI TIẾP
		button[CHOI_TIEP] = new AnimatedSprite(33, 170, CRes.getTiledTextureRegion(CRes.IMG_TEXT_CHOSEMAP).clone()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// Unlike the other buttons, this handler has no visibility check, and it returns
				// false only while touch is set.
				boolean rs = false;
				if (!touch) {
					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						setCurrentTileIndex(1);
						break;
					case TouchEvent.ACTION_UP:
						if (getCurrentTileIndex() == 1) {
							setCurrentTileIndex(0);
							// Reloads the stored state and returns early, leaving touch false,
							// when the player's name is not "111189". Otherwise it fades to
							// ChoseMap if GameView.isActive is set, or sends an "Active" message
							// if not.
							if (!Game.isContinue) {//Lần chơi đầu tiên của game
								
								System.out.println("-->Game.isContinue == false and name ="+GameView.aPlayer.name);
								gameView.store.loadPlayerState();
								if (!GameView.aPlayer.name.equals("111189")) {
									return true;
								}
								System.out.println("-->Menu -> May be gameView.isActive = FALSE");
								if (GameView.isActive) {
									System.out.println("-->Menu -> Continue -> isActive = true");
									state = CLOSING;
									direct = CHOSE_PLAY;
									CSound.playSound(gameView, CSound.EFF_SOUND_BUTTONPLAY, 0);
								} else {
									gameView.sendMessage("Active", 1);
								}

							} else {//Đã từng chơi game
								// currentScene 0 leads to ChoseMap, while 1 uses the THOAT direct,
								// which update turns into a new Game screen. Any other value
								// leaves state unchanged, yet touch is still set below.
								if (Game.currentScene == 0) {
									state = CLOSING;
									direct = CHOSE_PLAY;
								} else if (Game.currentScene == 1) {
									state = CLOSING;
									direct = THOAT;
								}
							}
							touch = true;
						}
						break;
					case TouchEvent.ACTION_MOVE:
						if (pSceneTouchEvent.getX() < getX()) {
							setCurrentTileIndex(0);
							break;
						}
						if (pSceneTouchEvent.getX() > getX() + getWidth()) {
							setCurrentTileIndex(0);
							break;
						}
						if (pSceneTouchEvent.getY() < getY()) {
							setCurrentTileIndex(0);
							break;
						}
						if (pSceneTouchEvent.getY() > getY() + getHeight()) {
							setCurrentTileIndex(0);
							break;
						}
						setCurrentTileIndex(1);
						break;
					}
					rs = true;
				}
				return rs;
			}
		};


		// The buttons share the bottom layer with the background, and the overlay sits alone on
		// layer 1.
		mScene.getBottomLayer().addEntity(bgMenu);
		mScene.getLayer(1).addEntity(black);
		for (int i = 0; i < MAX; i++) {
			// Hidden at first, so update's tmp schedule decides when each button can be seen and
			// scaled.
			button[i].setVisible(false);
			mScene.getBottomLayer().addEntity(button[i]);
			mScene.registerTouchArea(button[i]);
		}
		// With binding on, MOVE and UP events keep going to the button that got the DOWN even
		// after the finger leaves it, which the bounds checks rely on.
		mScene.setTouchAreaBindingEnabled(true);

	}

	@Override
	public void loadScreen(Context context) {
		gameView.getcRes().loadArrayTexture(CRes.menuArrayImages);
	}

	@Override
	public void unloadScreen() {
		gameView.getcRes().unloadArrayTexture(CRes.menuArrayImages);
	}

	@Override
	public void keyEvent(int keyCode, final KeyEvent event) {
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Ignored while fading or after a choice, so exit can't compete with a transition
				// already under way.
				if (state == RUNNING && !touch) {
					gameView.sendMessage("thoat", 1);
				}
				break;
			}
			break;
		}
	}

	@Override
	public void pointerEvent(TouchEvent event) {
		switch (event.getAction()) {
		}

	}

	public void update() {
		switch (state) {
		case OPENING:
			// At 0.05 per tick the overlay clears in about 20 ticks. Only then do tmp counting and
			// button scaling start.
			black.setAlpha(black.getAlpha() - 0.05f);
			if (black.getAlpha() <= 0) {
				black.setAlpha(0f);
				tmp++;
				if (tmp == 5) {
					button[THOAT].setVisible(true);
					button[CHOI_GAME].setVisible(true);
					CSound.playSound(gameView, CSound.EFF_SOUND_BUTTON, 0);
				} else if (tmp == 25) {
					button[SETTING].setVisible(true);
					button[CHOI_TIEP].setVisible(true);
					CSound.playSound(gameView, CSound.EFF_SOUND_BUTTON, 0);
				} else {
					if (tmp == 45) {
						state = RUNNING;
					}
				}
				for (int i = 0; i < MAX; i++) {
					if (!button[i].isVisible()) {
						continue;
					} else {
						if (scale[i] <= 1) {
							scale[i] = 1;
						} else {
							scale[i] -= 1f;
						}
						button[i].setScale(scale[i]);
					}
				}
			}
			break;
		case CLOSING:
			// CHOSE_PLAY fades at 0.005 per tick, about 200 ticks to opaque, while SETTING and
			// THOAT take about 20.
			if (direct == CHOSE_PLAY) {
				black.setAlpha(black.getAlpha() + 0.005f);
			} else {
				black.setAlpha(black.getAlpha() + 0.05f);
			}
			if (black.getAlpha() >= 1) {
				black.setAlpha(1f);
				switch (direct) {
				case THOAT:
					// Removes this screen's update handler before switching, so update never runs
					// again for this Menu.
					mScene.clearUpdateHandlers();
					gameView.setScreen(new Game(gameView));
					buttonState = 1;
					break;
				case SETTING:
					mScene.clearUpdateHandlers();
					gameView.setScreen(new Setting(gameView));
					break;
				case CHOSE_PLAY:
					mScene.clearUpdateHandlers();
					gameView.setScreen(new ChoseMap(gameView));
					break;
				}
			}
			break;
		}
	}

	@Override
	public Scene paint() {
		// Each call registers one more handler, which runs update and then re-sorts the bottom
		// layer.
		mScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				update();
				mScene.getBottomLayer().sortEntities();
			}

			@Override
			public void reset() {
			}
		});
		// Runs one tick immediately, so the first fade step happens before the scene is returned.
		mScene.onUpdate(50f);
		return mScene;
	}

	@Override
	public void onPause() {
		System.out.println("-->Menu ->onPause");
		// Both onPause and onResume reload the stored player state. They pause or resume the menu
		// music.
		gameView.store.loadPlayerState();
		CSound.pauseSound(CSound.BG_SOUND_MENU);
	}

	@Override
	public void onResume() {
		System.out.println("-->Menu ->onResume");
		gameView.store.loadPlayerState();
		CSound.resumeSound(CSound.BG_SOUND_MENU);

	}
}
