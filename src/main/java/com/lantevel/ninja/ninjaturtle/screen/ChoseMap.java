/*
 * Runs the map-selection screen, which fades in from black and then slides six map tiles and the
 * Quest and Shop buttons leftward with growing speed until the first map settles at x 30. While
 * RUNNING, each map's updateRate is called every update. The Quest button, the Shop button or the
 * back key sets direct and switches state to CLOSING. The closing fade then picks the next screen
 * from direct: Menu, Intro or Game, Shop, or scrQuest. Because state, direct and the six maps are
 * static, they outlive one ChoseMap instance, so the maps are built once and later reattached to
 * each new scene.
 */
package com.lantevel.ninja.ninjaturtle.screen;

import android.content.Context;
import android.view.KeyEvent;

import com.lantevel.ninja.ninjaturtle.base.GameView;
import com.lantevel.ninja.ninjaturtle.map.Map1;
import com.lantevel.ninja.ninjaturtle.map.Map2;
import com.lantevel.ninja.ninjaturtle.map.Map3;
import com.lantevel.ninja.ninjaturtle.map.Map4;
import com.lantevel.ninja.ninjaturtle.map.Map5;
import com.lantevel.ninja.ninjaturtle.map.Map6;
import com.lantevel.ninja.ninjaturtle.res.CRes;
import com.lantevel.ninja.ninjaturtle.res.CSound;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class ChoseMap extends BaseScreen {
	public static final int SHOP = 100;
	public static final int QUEST = 200;
	AnimatedSprite black, bg;
	/**
	 * These are static, so they are shared by every ChoseMap. initComponents resets state, and
	 * direct keeps its last value until a button or the back key sets it.
	 */
	public static int state, direct;
	public AnimatedSprite btShop, btQuest;
	boolean touch;
	/**
	 * Each map is created the first time the screen opens and reused on later visits.
	 */
	public static Map1 map1;
	public static Map2 map2;
	public static Map3 map3;
	public static Map4 map4;
	public static Map5 map5;
	public static Map6 map6;
	/**
	 * Frame counter for the slide-in. Each new instance starts it at 0, so the slide always starts
	 * slow.
	 */
	int t = 0;

	public ChoseMap(GameView gameView) {
		super(gameView);
	}

	@Override
	public void initComponents() {
		Game.currentScene = 0;
		Game.isContinue = true;
		state = OPENING;
		touch = false;

		bg = new AnimatedSprite(0, 0, CRes
				.getTiledTextureRegion(CRes.IMG_BG_SELECT).clone());

		black = new AnimatedSprite(0, 0, 800, 480,
				CRes.getTiledTextureRegion(CRes.IMG_BLACK).clone());
		black.setAlpha(1);

		mScene.getBottomLayer().addEntity(bg);
		mScene.getLayer(1).addEntity(black);

		// The button starts at x 1399, off the 800-wide screen, and reaches view only through the
		// slide in update.
		btQuest = new AnimatedSprite(1399, 272,
				CRes.getTiledTextureRegion(CRes.IMG_BT_QUEST).clone()) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (this.isVisible()) {
					// Once either button has fired, touch stays true and every later touch on both
					// buttons is refused, so only one destination can be chosen.
					if (touch) {
						return false;
					} else
						switch (pSceneTouchEvent.getAction()) {
						case TouchEvent.ACTION_DOWN:
							setCurrentTileIndex(1);
							break;
						case TouchEvent.ACTION_MOVE:
							// If the finger leaves the button bounds, the pressed tile is cleared,
							// so lifting outside does not activate it.
							if ((pSceneTouchEvent.getX() < getX())
									|| (pSceneTouchEvent.getX() > getX()
											+ getWidth())
									|| (pSceneTouchEvent.getY() < getY())
									|| (pSceneTouchEvent.getY() > getY()
											+ getHeight())) {
								setCurrentTileIndex(0);
							} else {
								setCurrentTileIndex(1);
							}
							break;
						case TouchEvent.ACTION_UP:
							// Tile 1 shows that the press began and stayed on the button. Only
							// then does lifting act.
							if (getCurrentTileIndex() == 1) {
								setCurrentTileIndex(0);
								CSound.playSound(gameView,
										CSound.EFF_SOUND_BUTTON, 0);
								touch = true;
								direct = QUEST;
								state = CLOSING;
							}
							break;
						default:
							break;
						}

				}
				return true;
			}
		};
		mScene.getBottomLayer().addEntity(btQuest);

		// This button works like the Quest button above, but it sends the screen to SHOP.
		btShop = new AnimatedSprite(1399, 370,
				CRes.getTiledTextureRegion(CRes.IMG_BT_SHOP).clone()) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (this.isVisible()) {
					if (touch) {
						return false;
					} else
						switch (pSceneTouchEvent.getAction()) {
						case TouchEvent.ACTION_DOWN:
							setCurrentTileIndex(1);
							break;
						case TouchEvent.ACTION_MOVE:
							if ((pSceneTouchEvent.getX() < getX())
									|| (pSceneTouchEvent.getX() > getX()
											+ getWidth())
									|| (pSceneTouchEvent.getY() < getY())
									|| (pSceneTouchEvent.getY() > getY()
											+ getHeight())) {
								setCurrentTileIndex(0);
							} else {
								setCurrentTileIndex(1);
							}
							break;
						case TouchEvent.ACTION_UP:
							if (getCurrentTileIndex() == 1) {
								setCurrentTileIndex(0);
								CSound.playSound(gameView,
										CSound.EFF_SOUND_BUTTON, 0);
								touch = true;
								direct = SHOP;
								state = CLOSING;
							}
							break;
						default:
							break;
						}

				}
				return true;
			}
		};
		mScene.getBottomLayer().addEntity(btShop);

		// On a first visit each map is built with its saved score from aPlayer.scoreMAP. On later
		// visits refresh is handed the new scene instead.
		if (map1 == null) {
			map1 = new Map1(mScene, 800, 35, "Prison", 0, true,
					CRes.IMG_MAP_NHATU, CRes.IMG_MAP_LOCK, gameView,
					GameView.aPlayer.scoreMAP[0]);
		} else {
			map1.refresh(mScene);
		}
		if (map2 == null) {
			map2 = new Map2(mScene, 990, 35, "Roof", 0, true,
					CRes.IMG_MAP_NOCNHA, CRes.IMG_MAP_LOCK, gameView,
					GameView.aPlayer.scoreMAP[1]);
		} else {
			map2.refresh(mScene);
		}
		if (map3 == null) {
			map3 = new Map3(mScene, 1370, 35, "Station", 0, true,
					CRes.IMG_MAP_TAU, CRes.IMG_MAP_LOCK, gameView,
					GameView.aPlayer.scoreMAP[2]);
		} else {
			map3.refresh(mScene);
		}
		if (map4 == null) {
			map4 = new Map4(mScene, 800, 272, "Coast", 0, true,
					CRes.IMG_MAP_BIEN, CRes.IMG_MAP_LOCK, gameView,
					GameView.aPlayer.scoreMAP[3]);
		} else {
			map4.refresh(mScene);
		}
		if (map5 == null) {
			map5 = new Map5(mScene, 1180, 35, "Street", 0, true,
					CRes.IMG_MAP_THANHPHO, CRes.IMG_MAP_LOCK, gameView,
					GameView.aPlayer.scoreMAP[4]);
		} else {
			map5.refresh(mScene);
		}
		if (map6 == null) {
			map6 = new Map6(mScene, 990, 272, "Endless", 0, true,
					CRes.IMG_MAP_BATTAN, CRes.IMG_MAP_BATTAN_LOCK, gameView,
					GameView.aPlayer.scoreMAP[5]);
		} else {
			map6.refresh(mScene);
		}

		mScene.registerTouchArea(btQuest);
		mScene.registerTouchArea(btShop);
		// Binding keeps move and up events going to the button that got the down, even outside its
		// bounds, which is what makes the bounds check in ACTION_MOVE reachable.
		mScene.setTouchAreaBindingEnabled(true);
		// The player state is saved each time this screen is set up.
		gameView.store.savePlayerState(GameView.aPlayer);
	}

	@Override
	public void keyEvent(int keyCode, KeyEvent event) {
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back works only once the slide has finished. Setting direct to 0 makes the
				// closing fade return to Menu.
				if (state == RUNNING) {
					state = CLOSING;
					direct = 0;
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
		gameView.getcRes().loadArrayTexture(CRes.choseMapArrayImages);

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

			// The slide begins only after the fade-in has fully finished.
			if (black.getAlpha() <= 0) {
				// slide speed grows each frame
				t++;

				// Each step shifts everything by 2t, so after t updates the total shift is t(t+1).
				// For example, with map1.mapX starting at 800, it is 44 after 27 updates (756
				// moved) and -12 after 28 updates (812 moved).
				map1.mapX -= t * 2;
				map2.mapX -= t * 2;
				map3.mapX -= t * 2;
				map4.mapX -= t * 2;
				map5.mapX -= t * 2;
				map6.mapX -= t * 2;
				btQuest.setPosition(btQuest.getX() - t * 2, btQuest.getY());
				btShop.setPosition(btShop.getX() - t * 2, btShop.getY());
				black.setAlpha(0);

				map1.updateRate();
				map2.updateRate();
				map3.updateRate();
				map4.updateRate();
				map5.updateRate();
				map6.updateRate();

				// This pulls back the overshoot past x 30. In the example above, 30 - (-12) = 42
				// is added to the other maps and both buttons. That has to happen before map1.mapX
				// is set to 30, because the offset is read from it.
				if (map1.mapX < 30) {
					map2.mapX += 30 - map1.mapX;
					map3.mapX += 30 - map1.mapX;
					map4.mapX += 30 - map1.mapX;
					map5.mapX += 30 - map1.mapX;
					map6.mapX += 30 - map1.mapX;
					btQuest.setPosition(btQuest.getX() + 30 - map1.mapX,
							btQuest.getY());
					btShop.setPosition(btShop.getX() + 30 - map1.mapX,
							btShop.getY());
					map1.mapX = 30;
					state = RUNNING;
				}
			}

			break;

		case CLOSING:

			black.setAlpha(black.getAlpha() + 0.05f);
			// The overlay fades up to 1.2 rather than 1, which takes 24 updates from 0.
			if (black.getAlpha() >= 1.2) {
				black.setAlpha(1.2f);// reset value;

				switch (direct) {
				case 0:
					// chuyen ve menu
					mScene.clearUpdateHandlers();
					mScene.clearTouchAreas();
					gameView.setScreen(new Menu(gameView));

					break;
				case 1:
					// vao game
					CSound.releaseSound(CSound.BG_SOUND_MENU);
					mScene.clearUpdateHandlers();
					mScene.clearTouchAreas();
					// With play_mode 0 and a first-map Score of 0, the Intro screen is shown
					// before Game.
					if (Game.play_mode == 0 && map1.Score == 0) {
						gameView.setScreen(new Intro(gameView));
					} else {
						gameView.setScreen(new Game(gameView));
					}
					Menu.buttonState = 0;
					break;
				case SHOP:
					// chuyen di scr shop
					gameView.setScreen(new Shop(gameView));
					break;
				case QUEST:
					// chuyen di scr quest
					gameView.setScreen(new scrQuest(gameView));
				default:
					break;
				}
			}

			break;
		case RUNNING:
			// Once the slide has settled, only the maps' own updateRate runs each update.
			map1.updateRate();
			map2.updateRate();
			map3.updateRate();
			map4.updateRate();
			map5.updateRate();
			map6.updateRate();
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
		// Steps the scene's handlers once at once. update does not read the 50 seconds passed in.
		mScene.onUpdate(50);
		return mScene;
	}

	@Override
	public void pointerEvent(TouchEvent event) {

	}

	@Override
	public void unloadScreen() {
		gameView.getcRes().unloadArrayTexture(CRes.choseMapArrayImages);
	}

}
