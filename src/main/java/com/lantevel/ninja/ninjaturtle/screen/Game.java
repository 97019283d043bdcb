/*
 * Runs one play session of the side-scrolling runner: a loading phase, then play, then a
 * next-level or game-over overlay that leads back to map selection or on to a victory screen.
 * paint registers a per-frame handler that calls update. While state is LOADING, update loads one
 * image per frame and widens a progress bar; after that it hands off to updatePLAY. updatePLAY
 * steps the map chosen by the static play_mode, boosts held jumps, refreshes the score, checks for
 * death or level end and shows quest popups. Touches arrive through pointerEvent and the two
 * on-screen buttons, and both change the shared static aChar.
 */
package com.lantevel.ninja.ninjaturtle.screen;

import android.content.Context;
import android.view.KeyEvent;

import com.facebook.ads.InterstitialAd;
import com.lantevel.ninja.ninjaturtle.base.GameView;
import com.lantevel.ninja.ninjaturtle.gui.CText;
import com.lantevel.ninja.ninjaturtle.object.Characters;
import com.lantevel.ninja.ninjaturtle.res.CFont;
import com.lantevel.ninja.ninjaturtle.res.CRes;
import com.lantevel.ninja.ninjaturtle.res.CSound;
import com.lantevel.ninja.ninjaturtle.tools.myAnimatedSprite;

import java.util.Random;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.TickerText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;

public class Game extends BaseScreen {
	/**
	 * State value for the loading phase, kept apart from the 0 to 3 range used by PLAY, NEXT_LV,
	 * GAME_OVER and PAUSE.
	 */
	public static final int LOADING = 10;

	private final String AD_ID = "YOUR_PLACEMENT_ID";
	int percent = 0;

	public static final int MAP = 0;
	public static final int GAME = 1;
	public static final int GAME_OVER = 2;
	public static final int PAUSE = 3;
	/**
	 * Shares the value 1 with GAME, so a state of 1 is handled as the next-level overlay by
	 * pointerEvent and updatePLAY.
	 */
	public static final int NEXT_LV = 1;
	public static final int PLAY = 0;
	/**
	 * play_mode value for survival, which runs ChoseMap.map6 and never takes the next-level branch
	 * in checkGameState.
	 */
	public static final int SURVIVAL = 5;

	/**
	 * play_mode values for the five maps; each also picks the map's best-score slot in
	 * GameView.aPlayer.scoreMAP (MAP1 is slot 0 and MAP5 is slot 4), and survival uses slot 5.
	 */
	public static final int MAP1 = 0;
	public static final int MAP2 = 1;
	public static final int MAP3 = 2;
	public static final int MAP4 = 3;
	public static final int MAP5 = 4;

	/**
	 * Set while a ground jump is held; updatePLAY raises aChar.v0 by 0.5 per frame while it is
	 * true.
	 */
	public boolean isTouch = false;

	public static boolean isContinue = false;
	public static boolean isFirstPlay = false;

	public static int play_mode = 0;
	public static int sound;
	/**
	 * Current phase; static, and the anonymous button classes read it as Game.state.
	 */
	public static int state = 0;
	public static float y_view;
	public static int x_view = 0; // gioi han xuat hien

	/**
	 * Character for the running session; replaced by initGame and released before switching to
	 * another screen.
	 */
	public static Characters aChar;

	private static Random r;

	AnimatedSprite bg_load;
	AnimatedSprite load;

	/****** NEXT LEVEL *******/
	AnimatedSprite nextLV;
	AnimatedSprite nextLV_BG;
	CText txt_NextLV;
	/**
	 * Frame counter for the overlay slide; each frame moves the banners by twice its value.
	 */
	int t_nextLV;
	TickerText textQuest;

	/**
	 * Starting y_view that initGame sets.
	 */
	public static final int FIRST_VIEW = 30;

	/************* BUTTONS ***************/
	myAnimatedSprite btNhay;
	myAnimatedSprite btTruot;

	/**
	 * Set to 1 by init_compo once the play HUD exists.
	 */
	public static int currentScene = 0;
	private InterstitialAd interstitial;
	private boolean showAds = false;

	public Game(GameView gameView) {
		super(gameView);
	}

	/**
	 * Creates the interstitial and posts its loadAd call to the UI thread through
	 * gameView.runOnUiThread; called from initComponents, before any death can call
	 * ShowInterstitialAd.
	 */
	private void InitInterstitialAd() {
		interstitial = new InterstitialAd(gameView.getContext(), AD_ID);
		// Load the interstitial ad
		gameView.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				interstitial.loadAd();

			}
		});

	}

	/**
	 * Posts show to the UI thread; called from checkGameState on death and needs interstitial to
	 * have been created by InitInterstitialAd.
	 */
	private void ShowInterstitialAd() {
		// Show the ad
		gameView.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				interstitial.show();
			}
		});
	}

	/**
	 * Restarts the session in place. It empties both scene layers, the child scene and the touch
	 * areas so no old sprite or button remains, then rebuilds the HUD before initGame creates a
	 * fresh character and map.
	 */
	public void rePlayGame() {
		mScene.getLayer(0).clear();
		mScene.getLayer(1).clear();
		mScene.clearChildScene();
		mScene.clearTouchAreas();
		init_compo();
		initGame();

	}

	/**
	 * Re-attaches the current map's and aChar's entities to the scene without building new ones;
	 * used when loading ends with Menu.buttonState 1. A play_mode outside the listed values adds
	 * only the character.
	 */
	public void add2Scene() {
		if (play_mode == MAP1) {
			ChoseMap.map1.add2Scene(mScene);
		}

		else if (play_mode == MAP2) {
			ChoseMap.map2.add2Scene(mScene);
		} else if (play_mode == MAP3) {
			ChoseMap.map3.add2Scene(mScene);
		}

		else if (play_mode == MAP4) {
			ChoseMap.map4.add2Scene(mScene);
		} else if (play_mode == MAP5) {
			ChoseMap.map5.add2Scene(mScene);
		} else if (play_mode == SURVIVAL) {
			ChoseMap.map6.add2Scene(mScene);
		}
		aChar.add2Scene(mScene);
	}

	/**
	 * Resets the view origin, creates a new Characters and lets the map chosen by play_mode build
	 * itself around it. The MAP1 test is a separate if, but because the mode values differ only
	 * one map is initialised.
	 */
	public void initGame() {
		y_view = FIRST_VIEW;
		x_view = 0;

		aChar = new Characters(mScene, gameView);
		if (play_mode == MAP1) {
			ChoseMap.map1.init_MAP(mScene, aChar);
		}

		if (play_mode == MAP2) {
			ChoseMap.map2.init_MAP(mScene, aChar);
		} else if (play_mode == MAP3) {
			ChoseMap.map3.init_MAP(mScene, aChar);
		} else if (play_mode == MAP4) {
			ChoseMap.map4.init_MAP(mScene, aChar);
		} else if (play_mode == MAP5) {
			ChoseMap.map5.init_MAP(mScene, aChar);
		} else if (play_mode == SURVIVAL) {
			ChoseMap.map6.init_MAP(mScene, aChar);
		}
	}

	/**
	 * Prepares the loading phase. It picks the background track, shows the loading background and
	 * a 1-pixel-wide progress bar that update widens, preloads the effect sounds and starts
	 * loading the interstitial.
	 */
	@Override
	public void initComponents() {
		if (play_mode == SURVIVAL) {
			sound = CSound.BG_SOUND_PLAYING2;
		} else
			sound = CSound.BG_SOUND_PLAYING;
		state = LOADING;
		load = new AnimatedSprite(100.0f, 383.0f, CRes.getTiledTextureRegion(CRes.IMG_LOAD)
				.clone());
		// update sets the width to percent * 3, so it reaches 600 at percent 200.
		load.setWidth(1);
		bg_load = new AnimatedSprite(0.0f, 0.0f, CRes.getTiledTextureRegion(CRes.IMG_BG_LOAD)
				.clone());

		mScene.getBottomLayer().addEntity(bg_load);
		mScene.getBottomLayer().addEntity(load);
		CSound.loadSound(gameView, CSound.EFF_SOUND_BONUS);
		CSound.loadSound(gameView, CSound.EFF_SOUND_SHIELD);
		CSound.loadSound(gameView, CSound.EFF_SOUND_HIT_PEOPLE);
		CSound.loadSound(gameView, CSound.EFF_SOUND_HIT_THING);
		CSound.loadSound(gameView, CSound.EFF_SOUND_NHAY);
		CSound.loadSound(gameView, CSound.EFF_SOUND_TRUOT);
		CSound.loadSound(gameView, CSound.EFF_SOUND_HUT);
		InitInterstitialAd();
	}

	/**
	 * Only a back-key press during PLAY has an effect: it switches to PAUSE and sends the "pause"
	 * message to gameView. Presses in other states are ignored.
	 */
	@Override
	public void keyEvent(int keyCode, KeyEvent event) {

		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				switch (state) {
				case PLAY:
					state = PAUSE;
					gameView.sendMessage("pause", 1);
					break;
				}

				break;
			}
			break;
		}
	}

	@Override
	public void loadScreen(Context context) {
		gameView.getcRes().loadArrayTexture(CRes.gameArrayImages);

	}

	/**
	 * Sounds are released only after loading, because during LOADING the background track has not
	 * been started yet.
	 */
	@Override
	public void onPause() {
		isLoad = true;
		if (state != LOADING) {
			CSound.releaseSound(sound);
			CSound.releaseSound(CSound.EFF_SOUND_SHIELD);
			CSound.releaseSound(CSound.EFF_SOUND_HUT);
		}

	}

	/**
	 * Restarts the background track and, if aChar still has isSheild or isNamCham set, their
	 * matching loops, using the same -1 argument as when they were first started.
	 */
	@Override
	public void onResume() {
		if (state != LOADING) {
			CSound.playSound(gameView, sound, -1);
			if (aChar.isSheild) {
				CSound.playSound(gameView, CSound.EFF_SOUND_SHIELD, -1);
			}
			if (aChar.isNamCham) {
				CSound.playSound(gameView, CSound.EFF_SOUND_HUT, -1);
			}
		}
	}

	/**
	 * Called once per frame from the handler set in paint. While LOADING, percent picks the image
	 * to load: from step 0 it indexes loadingArrayImages, and from step 50 it also indexes the
	 * current map's array at percent - 50. For example, at percent 60 it loads
	 * loadingArrayImages[60] if that exists, and map image 10.
	 */
	public void update() {
		if (state == LOADING) {

			// The bound check means a loadingArrayImages shorter than the step count just stops
			// loading early.
			if (percent < CRes.loadingArrayImages.length) {
				gameView.getcRes().loadImg(CRes.loadingArrayImages[percent]);
			}
			// map images start loading from step 50 on
			/************** LOAD MAP 1 *************/
			if (play_mode == MAP1) {
				// Both bounds are needed because below step 50 the index is negative. Since
				// loading ends at step 200, at most 150 map images (indices 0 to 149) are loaded.
				if ((percent - 50 < CRes.map1ArrayImages.length) && (percent - 50 >= 0)) {
					gameView.getcRes().loadImg(CRes.map1ArrayImages[percent - 50]);
				}
			}
			/************ LOAD MAP 2 *********************/
			else if (play_mode == MAP2) {
				if ((percent - 50 < CRes.map2ArrayImages.length) && (percent - 50 >= 0)) {
					gameView.getcRes().loadImg(CRes.map2ArrayImages[percent - 50]);
				}
			}

			/************ LOAD MAP 3 *********************/
			else if (play_mode == MAP3) {
				if ((percent - 50 < CRes.map3ArrayImages.length) && (percent - 50 >= 0)) {
					gameView.getcRes().loadImg(CRes.map3ArrayImages[percent - 50]);
				}
			}

			else if (play_mode == MAP4) {
				if ((percent - 50 < CRes.map4ArrayImages.length) && (percent - 50 >= 0)) {
					gameView.getcRes().loadImg(CRes.map4ArrayImages[percent - 50]);
				}
			}

			else if (play_mode == MAP5) {
				if ((percent - 50 < CRes.map5ArrayImages.length) && (percent - 50 >= 0)) {
					gameView.getcRes().loadImg(CRes.map5ArrayImages[percent - 50]);
				}
			} else if (play_mode == SURVIVAL) {
				if ((percent - 50 < CRes.map6ArrayImages.length) && (percent - 50 >= 0)) {
					gameView.getcRes().loadImg(CRes.map6ArrayImages[percent - 50]);
				}
			}
			percent++;
			load.setWidth(percent * 3);
			// Step 200 ends loading: state becomes PLAY and Menu.buttonState decides how the
			// session is built. Cases 0 and 2 create a new character and map, case 1 re-adds the
			// existing ones, and any other value only changes the state. Each listed case also
			// builds the HUD and starts the track.
			if (percent == 200) {
				state = PLAY;
				switch (Menu.buttonState) {
				case 0:
					init_compo();
					initGame();
					CSound.playSound(gameView, sound, -1);

					break;
				case 1:

					init_compo();
					add2Scene();
					CSound.playSound(gameView, sound, -1);
					break;
				case 2:
					init_compo();
					initGame();
					CSound.playSound(gameView, sound, -1);
					break;
				}
			}
		} else {
			// Every state other than LOADING, PAUSE included, goes to updatePLAY, which acts only
			// on PLAY, NEXT_LV and GAME_OVER.
			updatePLAY();

		}

	}

	/**
	 * Registers the per-frame handler, which runs update and re-sorts the bottom layer, then runs
	 * the scene's update once so the first loading step happens before the scene is returned.
	 */
	@Override
	public Scene paint() {
		mScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				update();
				// Re-sorted every frame so entities added or re-indexed during update draw in
				// z-index order.
				mScene.getBottomLayer().sortEntities();

			}// end update

		});

		mScene.onUpdate(50);

		return mScene;
	}

	/**
	 * Routes touches by state. In NEXT_LV and GAME_OVER, touches are ignored until the overlay has
	 * counted 50 frames in tmp_nextlv, and only a finger lift leaves the screen.
	 */
	@Override
	public void pointerEvent(TouchEvent event) {
		switch (state) {
		case PLAY:
			touchPlay(event);
			break;
		case NEXT_LV:
			if (tmp_nextlv < 50) {
				return;
			} else if (event.getAction() == TouchEvent.ACTION_UP) {
				release_NEXTLV();
				// Saves the map's best score, unlocks the next map in the order MAP1, MAP2, MAP5,
				// MAP3, MAP4, and returns to map selection. MAP4 goes straight to Victory instead.
				switch (play_mode) {
				case MAP1:
					ChoseMap.map1.release();
					// A score is stored only when it beats the map's best, both on the map object
					// and in the player's scoreMAP slot.
					if (ChoseMap.map1.Score < aChar.score) {
						ChoseMap.map1.Score = aChar.score;
						GameView.aPlayer.scoreMAP[0] = aChar.score;
					}
					ChoseMap.map2.isActive = true;
					break;
				case MAP2:
					ChoseMap.map2.release();
					if (ChoseMap.map2.Score < aChar.score) {
						ChoseMap.map2.Score = aChar.score;
						GameView.aPlayer.scoreMAP[1] = aChar.score;
					}
					ChoseMap.map5.isActive = true;
					break;
				case MAP3:
					ChoseMap.map3.release();
					if (ChoseMap.map3.Score < aChar.score) {
						ChoseMap.map3.Score = aChar.score;
						GameView.aPlayer.scoreMAP[2] = aChar.score;
					}
					ChoseMap.map4.isActive = true;
					break;
				case MAP4:
					ChoseMap.map4.release();
					if (ChoseMap.map4.Score < aChar.score) {
						ChoseMap.map4.Score = aChar.score;
						GameView.aPlayer.scoreMAP[3] = aChar.score;
					}
					// Repeats the cleanup at the end of this case, because the return skips it.
					tmp_nextlv = 0;
					CSound.releaseSound(sound);
					aChar.release();
					gameView.setScreen(new Victory(gameView));
					return;
				case MAP5:
					ChoseMap.map5.release();
					if (ChoseMap.map5.Score < aChar.score) {
						ChoseMap.map5.Score = aChar.score;
						GameView.aPlayer.scoreMAP[4] = aChar.score;
					}
					ChoseMap.map3.isActive = true;
					break;
				default:
					break;
				}

				tmp_nextlv = 0;
				CSound.releaseSound(sound);
				aChar.release();
				gameView.setScreen(new ChoseMap(gameView));
			}
			break;

		case GAME_OVER:

			if (tmp_nextlv < 50) {
				return;
			} else if (event.getAction() == TouchEvent.ACTION_UP) {
				// Same score saving as for a finished level, but nothing is unlocked. In survival,
				// the map released is the one map6 reports in PLAY_MODE, and the score goes to
				// slot 5.
				switch (play_mode) {
				case MAP1:
					ChoseMap.map1.release();
					if (ChoseMap.map1.Score < aChar.score) {
						ChoseMap.map1.Score = aChar.score;
						GameView.aPlayer.scoreMAP[0] = aChar.score;
					}
					break;
				case MAP2:
					ChoseMap.map2.release();
					if (ChoseMap.map2.Score < aChar.score) {
						ChoseMap.map2.Score = aChar.score;
						GameView.aPlayer.scoreMAP[1] = aChar.score;
					}
					break;
				case MAP3:
					ChoseMap.map3.release();
					if (ChoseMap.map3.Score < aChar.score) {
						ChoseMap.map3.Score = aChar.score;
						GameView.aPlayer.scoreMAP[2] = aChar.score;
					}
					break;
				case MAP4:
					ChoseMap.map4.release();
					if (ChoseMap.map4.Score < aChar.score) {
						ChoseMap.map4.Score = aChar.score;
						GameView.aPlayer.scoreMAP[3] = aChar.score;
					}
					break;
				case MAP5:
					ChoseMap.map5.release();
					if (ChoseMap.map5.Score < aChar.score) {
						ChoseMap.map5.Score = aChar.score;
						GameView.aPlayer.scoreMAP[4] = aChar.score;
					}
					break;
				case SURVIVAL:
					switch (ChoseMap.map6.PLAY_MODE) {
					case MAP1:
						ChoseMap.map1.release();
						break;
					case MAP2:
						ChoseMap.map2.release();
						break;
					case MAP3:
						ChoseMap.map3.release();
						break;
					case MAP4:
						ChoseMap.map4.release();
						break;
					case MAP5:
						ChoseMap.map5.release();
						break;
					}
					if (ChoseMap.map6.Score < aChar.score) {
						ChoseMap.map6.Score = aChar.score;
						GameView.aPlayer.scoreMAP[5] = aChar.score;
					}
					break;
				}
				release_NEXTLV();
				aChar.release();
				gameView.setScreen(new ChoseMap(gameView));
				tmp_nextlv = 0;
				CSound.releaseSound(sound);
				// Switches back to the menu music after the play track has been dropped.
				CSound.playSound(gameView, CSound.BG_SOUND_MENU, -1);
			}
			break;
		}// end switch
	}// end pointerEvent

	/**
	 * Splits the screen at x 400 and y 400: the upper right jumps, the upper left attacks, and
	 * anything at y 400 or below slides. A touch at exactly x 400 above y 400 does nothing. The
	 * button sprites in init_compo repeat the jump and slide rules.
	 */
	public void touchPlay(TouchEvent event) {

		switch (event.getAction()) {
		case TouchEvent.ACTION_DOWN:

			if ((event.getX() > 400) && (event.getY() < 400)) {
				// A ground jump starts at v0 4 and sets isTouch so that holding raises it. For
				// example, holding for 12 frames gives 4 + 12 * 0.5 = 10, which is the cap in
				// updatePLAY.
				if ((aChar.state == Characters.RUN)
						|| (aChar.state == Characters.RUN_HIT)
						|| (aChar.state == Characters.TRUOT)
						|| (aChar.state == Characters.STAND)) {
					GameView.aPlayer.countJump++;
					aChar.state = Characters.JUMP;
					CSound.playSound(gameView, CSound.EFF_SOUND_NHAY, 0);
					aChar.v0 = 4.0f;
					aChar.v_y = 1;
					isTouch = true;
				} else if (aChar.state == Characters.JUMP) {
					aChar.state = Characters.JUMP2;
					aChar.v0 = 5.0f;
					aChar.v_y = 1;
					isTouch = false;
					aChar.t = 0;
				}
			} else if ((event.getX() < 400) && (event.getY() < 400)) {
				// Attacks turn RUN or STAND into RUN_HIT and the airborne states into JUMP_HIT;
				// any other state ignores the touch.
				if ((aChar.state == Characters.RUN)
						|| (aChar.state == Characters.STAND)) {
					aChar.state = Characters.RUN_HIT;
				} else if ((aChar.state == Characters.JUMP)
						|| (aChar.state == Characters.JUMP2)
						|| (aChar.state == Characters.VAP1)) {
					aChar.state = Characters.JUMP_HIT;
				}
			} else if ((event.getY() >= 400)) {// DOWN
				// Sliding is allowed only from RUN, and each slide counts toward the slide quests.
				if (aChar.state == Characters.RUN) {
					GameView.aPlayer.countTruot++;
					aChar.state = Characters.TRUOT;
					CSound.playSound(gameView, CSound.EFF_SOUND_TRUOT, 0);
				}
			}
			break;

		case TouchEvent.ACTION_UP:
			// Lifting the finger ends the jump's hold boost.
			isTouch = false;
			break;
		}
	}

	@Override
	public void unloadScreen() {
		gameView.getcRes().unloadArrayTexture(CRes.gameArrayImages);

	}

	/**
	 * Returns a value in min..max inclusive and creates the shared Random on first use. For
	 * example, get_random(2, 5) calls nextInt(4), which gives 0 to 3, then adds 2. max must be at
	 * least min, or nextInt throws IllegalArgumentException.
	 */
	public static int get_random(int min, int max) {
		if (r == null) {
			r = new Random();
		}
		return ((r.nextInt(max + 1 - min)) + min);

	}

	/**
	 * Builds the level-complete overlay. The banner and its background start off-screen to the
	 * left, the background 100 pixels further out, and slide in through draw_NEXT_LV; the prompt
	 * text starts hidden.
	 */
	void init_NEXT_LV() {
		nextLV = new AnimatedSprite(-700, 50, CRes.getTiledTextureRegion(CRes.IMG_NEXT_LV).clone());

		nextLV_BG = new AnimatedSprite(-800, 50, CRes.getTiledTextureRegion(CRes.IMG_NEXT_LV_BG)
				.clone());

		txt_NextLV = new CText(mScene, CFont.FONT_TITLE_MESS, 400, 400,
				"Touch to continue!", 20, 1);

		t_nextLV = 0;
		mScene.getLayer(1).addEntity(nextLV_BG);
		mScene.getLayer(1).addEntity(nextLV);
		txt_NextLV.getText().setVisible(false);
		mScene.getLayer(1).addEntity(txt_NextLV.getText());

	}

	/**
	 * Same layout as init_NEXT_LV but with the game-over images; release_NEXTLV removes either
	 * overlay.
	 */
	void init_GAME_OVER() {
		nextLV = new AnimatedSprite(-700, 50, CRes.getTiledTextureRegion(CRes.IMG_GAME_OVER).clone());

		nextLV_BG = new AnimatedSprite(-800, 50, CRes.getTiledTextureRegion(CRes.IMG_GAME_OVER_BG)
				.clone());
		txt_NextLV = new CText(mScene, CFont.FONT_TITLE_MESS, 400, 400,
				"Touch to continue!", 20, 1);

		t_nextLV = 0;
		mScene.getLayer(1).addEntity(nextLV_BG);
		mScene.getLayer(1).addEntity(nextLV);
		txt_NextLV.getText().setVisible(false);
		mScene.getLayer(1).addEntity(txt_NextLV.getText());

	}

	/**
	 * Detaches both banners and the prompt and frees the banners' texture buffers; pointerEvent
	 * calls it before leaving from either overlay.
	 */
	void release_NEXTLV() {
		mScene.getLayer(1).removeEntity(nextLV_BG);
		mScene.getLayer(1).removeEntity(nextLV);
		GameView.unloadTextureBufferSprite(nextLV);
		GameView.unloadTextureBufferSprite(nextLV_BG);

		mScene.getLayer(1).removeEntity(txt_NextLV.getText());
	}

	/**
	 * Moves both banners right by 2 * t_nextLV each frame, so they speed up: after n frames a
	 * banner has moved n * (n + 1) pixels. Each stops at x = 400 - width / 2, which centres it on
	 * x 400. For a 600-wide banner the stop is 100, so the one starting at -700 clamps on frame 28
	 * (28 * 29 = 812), and the background starting at -800 clamps on frame 30.
	 */
	void draw_NEXT_LV() {
		t_nextLV++;
		float x = 400f - nextLV.getWidth() / 2f;
		nextLV.setPosition(nextLV.getX() + t_nextLV * 2, nextLV.getY());
		if (nextLV.getX() > x) {
			nextLV.setPosition(x, nextLV.getY());

		}

		nextLV_BG.setPosition(nextLV_BG.getX() + t_nextLV * 2, nextLV_BG.getY());
		// The background arrives last, so its clamp decides when the prompt starts blinking.
		if (nextLV_BG.getX() > x) {
			nextLV_BG.setPosition(x, nextLV_BG.getY());

			// blink the "touch to continue" text once the banner is in place
			if (t_nextLV % 20 == 0) {

				txt_NextLV.getText().setVisible(!txt_NextLV.getText().isVisible());
			}
		}
	}

	/**
	 * Sets up the play HUD: the PLAY state, the slide and jump buttons registered as touch areas
	 * on layer 1 at z-index 10, the score text and the hidden quest ticker. Each button reacts
	 * only while Game.state is PLAY and returns false otherwise, so it does not consume touches in
	 * other states.
	 */
	public void init_compo() {
		state = PLAY;
		isFirstPlay = true;

		isContinue = true;
		{
			btTruot = new myAnimatedSprite(20, 390, CRes.getTiledTextureRegion(
					CRes.IMG_BTN_XUONG).clone()) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
						float pTouchAreaLocalY) {
					if (Game.state == PLAY) {
						switch (pSceneTouchEvent.getAction()) {
						case TouchEvent.ACTION_DOWN:
							// Tile 1 shows the pressed image until the lift sets tile 0 again.
							setCurrentTileIndex(1);
							if (aChar.state == Characters.RUN) {
								GameView.aPlayer.countTruot++;
								aChar.state = Characters.TRUOT;
								CSound.playSound(gameView, CSound.EFF_SOUND_TRUOT, 0);
							}
							break;
						case TouchEvent.ACTION_UP:
							isTouch = false;
							setCurrentTileIndex(0);
							break;
						}
						return true;
					}
					return false;
				}

			};
			mScene.getLayer(1).addEntity(btTruot);
			mScene.getLayer(1).registerTouchArea(btTruot);
			btTruot.setZIndex(10);

			// Uses the same jump rules as the upper right of the screen in touchPlay.
			btNhay = new myAnimatedSprite(680, 390, CRes
					.getTiledTextureRegion(CRes.IMG_BTN_LEN).clone()) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
						float pTouchAreaLocalY) {
					if (Game.state == PLAY) {
						switch (pSceneTouchEvent.getAction()) {
						case TouchEvent.ACTION_DOWN:
							setCurrentTileIndex(1);
							if ((aChar.state == Characters.RUN)
									|| (aChar.state == Characters.RUN_HIT)
									|| (aChar.state == Characters.TRUOT)
									|| (aChar.state == Characters.STAND)) {
								GameView.aPlayer.countJump++;
								aChar.state = Characters.JUMP;
								CSound.playSound(gameView, CSound.EFF_SOUND_NHAY, 0);
								aChar.v0 = 4.0f;
								aChar.v_y = 1;
								isTouch = true;
							} else if (aChar.state == Characters.JUMP) {
								aChar.state = Characters.JUMP2;
								aChar.v0 = 5.0f;
								aChar.v_y = 1;
								isTouch = false;
								aChar.t = 0;
							}

							break;
						case TouchEvent.ACTION_UP:
							setCurrentTileIndex(0);
							isTouch = false;
							break;
						}
						return true;
					}
					return false;
				}

			};
			mScene.getLayer(1).addEntity(btNhay);
			btNhay.setZIndex(10);
			mScene.getLayer(1).registerTouchArea(btNhay);
		}
		currentScene = 1;

		txt_score = new CText(mScene, CFont.FONT_TITLE_MESS, 530, 1, "", 16,
				0);
		mScene.getLayer(1).addEntity(txt_score.getText());

		// Ticker shown by drawEvent once a quest popup has finished growing.
		textQuest = new TickerText(320, 70, CFont.font[CFont.FONT_TEXT_MESS], "Quest completed!",
				HorizontalAlign.LEFT, 50);
		textQuest.setVisible(false);
		mScene.getLayer(1).addEntity(textQuest);
	}

	/**
	 * Per-frame play logic. In PLAY it steps the current map, applies the hold boost, refreshes
	 * the score, checks for death or level end, starts at most one quest popup and animates any
	 * popup in progress. In NEXT_LV and GAME_OVER it counts overlay frames and slides the banners.
	 */
	void updatePLAY() {
		switch (state) {
		case PLAY:
			if (play_mode == MAP1) {
				ChoseMap.map1.update();
			} else if (play_mode == MAP2) {
				ChoseMap.map2.update();
			} else if (play_mode == MAP3) {
				ChoseMap.map3.update();
			} else if (play_mode == MAP4) {
				ChoseMap.map4.update();
			} else if (play_mode == MAP5) {
				ChoseMap.map5.update();
			} else if (play_mode == SURVIVAL) {
				ChoseMap.map6.update();
			}

			if (isTouch) {
				aChar.v0 = aChar.v0 + 0.5f;
				if (aChar.v0 > 10) {
					aChar.v0 = 10;
				}
			}
			// draw score
			txt_score.getText().setText("Score: " + String.valueOf(aChar.score));
			checkGameState();
			updateQuest();
			// drawEvent needs eventSpr, which exists only once updateQuest has set event away from
			// 100.
			if (event != 100)
				drawEvent();
			break;

		case NEXT_LV:

			tmp_nextlv++;
			draw_NEXT_LV();

			break;
		case GAME_OVER:

			tmp_nextlv++;
			draw_NEXT_LV();

			break;
		}
	}

	void checkGameState() {
		// The character dies when its hearts run out, when its right edge minus 20 pixels falls
		// behind x_view, or when y goes past 650.
		if ((aChar.heart <= 0) || (aChar.x + Characters.WIDTH - 20 < x_view)
				|| (aChar.y > 650)) {// DIE
			state = GAME_OVER;
			// Death shows the interstitial, builds the game-over overlay and stops the shield and
			// EFF_SOUND_HUT loops; the background track keeps playing until a touch leaves the
			// screen.
			ShowInterstitialAd();

			init_GAME_OVER();
			CSound.releaseSound(CSound.EFF_SOUND_HUT);
			CSound.releaseSound(CSound.EFF_SOUND_SHIELD);

			if (play_mode == SURVIVAL) {
				gameView.sendMessage("SendMessage", 1);
			}
		} else if (((aChar.x > x_view + 820)) && (play_mode != SURVIVAL)) {// NEXT
																			// LV
			if (play_mode == MAP4) {// wining the game
				// The last map saves its score and goes straight to Victory without an overlay, so
				// all release steps happen here.
				ChoseMap.map4.release();
				if (ChoseMap.map4.Score < aChar.score) {
					ChoseMap.map4.Score = aChar.score;
					GameView.aPlayer.scoreMAP[3] = aChar.score;
				}
				tmp_nextlv = 0;
				CSound.releaseSound(sound);
				CSound.releaseSound(CSound.EFF_SOUND_SHIELD);
				CSound.releaseSound(CSound.EFF_SOUND_HUT);
				aChar.release();
				gameView.setScreen(new Victory(gameView));
			} else {
				state = NEXT_LV;
				init_NEXT_LV();
				CSound.releaseSound(CSound.EFF_SOUND_SHIELD);
				CSound.releaseSound(CSound.EFF_SOUND_HUT);
			}
		}
	}

	/**
	 * Popup state: eventSpr is the quest image, eventScale its growing scale, eventTime the frames
	 * shown at full size, and event the index of the quest on show, or 100 when no popup is
	 * active.
	 */
	AnimatedSprite eventSpr;
	float eventScale = .1f;
	int eventTime = 0;
	int event = 100;

	/**
	 * Adds the quest image at one tenth of its size; drawEvent grows it and later removes it.
	 */
	public void initEvent(int image) {
		eventSpr = new AnimatedSprite(210, 40, CRes.getTiledTextureRegion(image).clone());
		eventSpr.setScale(.1f);
		mScene.getLayer(1).addEntity(eventSpr);
	}

	/**
	 * Grows the popup by 0.05 per frame from 0.1, which takes about 18 frames. It then shows the
	 * ticker and keeps it for 151 more frames before hiding it, removing the sprite, freeing its
	 * texture and resetting event to 100 so updateQuest can start the next popup.
	 */
	public void drawEvent() {
		if (eventScale < 1) {
			eventScale += .05f;
			eventSpr.setScale(eventScale);
		} else {
			if (!textQuest.isVisible()) {
				textQuest.setVisible(true);
				textQuest.reset();
			}
			eventTime++;
			if (eventTime > 150) {
				eventScale = .1f;
				eventTime = 0;
				event = 100;
				textQuest.setVisible(false);
				mScene.getLayer(1).removeEntity(eventSpr);
				GameView.unloadTextureBufferSprite(eventSpr);
			}
		}
	}

	/**
	 * Checks quest thresholds in a fixed order: jumps above 50, 200 and 350, kills above 50, 200
	 * and 350, slides above 50, 200 and 350, then countRUN at 1, 2 and 4. Each check needs event
	 * to be 100, so at most one popup starts per frame and the rest wait until it finishes.
	 * Setting isDone keeps a quest from showing twice; the questList index equals the event value.
	 */
	public void updateQuest() {
		if (GameView.aPlayer.countJump > 50
				&& GameView.aPlayer.questList[6].isDone == false && event == 100) {
			event = 6;
			initEvent(CRes.IMG_QUEST_JUMP50);
			GameView.aPlayer.questList[6].isDone = true;
		}

		if (GameView.aPlayer.countJump > 200
				&& GameView.aPlayer.questList[7].isDone == false && event == 100) {
			event = 7;
			initEvent(CRes.IMG_QUEST_JUMP200);
			GameView.aPlayer.questList[7].isDone = true;
		}
		if (GameView.aPlayer.countJump > 350
				&& GameView.aPlayer.questList[8].isDone == false && event == 100) {
			event = 8;
			initEvent(CRes.IMG_QUEST_JUMP350);
			GameView.aPlayer.questList[8].isDone = true;
		}

		if (GameView.aPlayer.countKill > 50
				&& GameView.aPlayer.questList[3].isDone == false
				&& event == 100) {
			event = 3;
			initEvent(CRes.IMG_QUEST_KILL50);
			GameView.aPlayer.questList[3].isDone = true;
		}
		if (GameView.aPlayer.countKill > 200
				&& GameView.aPlayer.questList[4].isDone == false
				&& event == 100) {
			event = 4;
			initEvent(CRes.IMG_QUEST_KILL200);
			GameView.aPlayer.questList[4].isDone = true;
		}
		if (GameView.aPlayer.countKill > 350
				&& GameView.aPlayer.questList[5].isDone == false
				&& event == 100) {
			event = 5;
			initEvent(CRes.IMG_QUEST_KILL350);
			GameView.aPlayer.questList[5].isDone = true;
		}
		if (GameView.aPlayer.countTruot > 50
				&& GameView.aPlayer.questList[9].isDone == false && event == 100) {
			event = 9;
			initEvent(CRes.IMG_QUEST_TRUOT50);
			GameView.aPlayer.questList[9].isDone = true;
		}
		if (GameView.aPlayer.countTruot > 200
				&& GameView.aPlayer.questList[10].isDone == false && event == 100) {
			event = 10;
			initEvent(CRes.IMG_QUEST_TRUOT200);
			GameView.aPlayer.questList[10].isDone = true;
		}
		if (GameView.aPlayer.countTruot > 350
				&& GameView.aPlayer.questList[11].isDone == false && event == 100) {
			event = 11;
			initEvent(CRes.IMG_QUEST_TRUOT350);
			GameView.aPlayer.questList[11].isDone = true;
		}
		if (GameView.aPlayer.countRUN >= 1 && GameView.aPlayer.questList[0].isDone == false && event == 100) {
			event = 0;
			initEvent(CRes.IMG_QUEST_RUN1000);
			GameView.aPlayer.questList[0].isDone = true;
		}
		if (GameView.aPlayer.countRUN >= 2 && GameView.aPlayer.questList[1].isDone == false && event == 100) {
			event = 1;
			initEvent(CRes.IMG_QUEST_RUN3000);
			GameView.aPlayer.questList[1].isDone = true;
		}
		if (GameView.aPlayer.countRUN >= 4 && GameView.aPlayer.questList[2].isDone == false && event == 100) {
			event = 2;
			initEvent(CRes.IMG_QUEST_RUN5000);
			GameView.aPlayer.questList[2].isDone = true;
		}
	}

	/**
	 * Score text created by init_compo and rewritten on every PLAY frame.
	 */
	public CText txt_score;

	/**
	 * Frames since an overlay began; pointerEvent ignores touches until it reaches 50 and resets
	 * it on leaving.
	 */
	int tmp_nextlv = 0;
}
