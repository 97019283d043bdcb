/*
 * Runs the whole game as one AndEngine activity. It builds an 800x480 landscape engine, loads the
 * store, resources and fonts, and starts on a Splash screen. setScreen swaps screens by unloading
 * the old screen, then loading and painting the new one and installing its scene; touches, keys
 * and activity pause and resume all go to currentScreen. Screens ask for dialogs through
 * sendMessage, and the handler shows the exit, pause and SMS purchase dialogs. The purchase field
 * ties a Yes answer to the later SMS result callback.
 */
package com.lantevel.ninja.ninjaturtle.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.lantevel.ninja.ninjaturtle.object.Player;
import com.lantevel.ninja.ninjaturtle.res.CFont;
import com.lantevel.ninja.ninjaturtle.res.CRes;
import com.lantevel.ninja.ninjaturtle.res.CSound;
import com.lantevel.ninja.ninjaturtle.res.CStore;
import com.lantevel.ninja.ninjaturtle.res.IPurchase;
import com.lantevel.ninja.ninjaturtle.res.SmsPurchase;
import com.lantevel.ninja.ninjaturtle.screen.BaseScreen;
import com.lantevel.ninja.ninjaturtle.screen.Exit;
import com.lantevel.ninja.ninjaturtle.screen.Game;
import com.lantevel.ninja.ninjaturtle.screen.Menu;
import com.lantevel.ninja.ninjaturtle.screen.Splash;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameView extends BaseGameActivity implements IOnSceneTouchListener, IPurchase {
	public static final int CAMERA_WIDTH = 800;
	public static final int CAMERA_HEIGHT = 480;
	public static final String SMS_NUMBER = "8300";
	/**
	 * PRODUCT_COINS has the same text as SMS_NUMBER, so the message "8300" opens the coin offer,
	 * and buying it sends the body "NINJA 8300".
	 */
	public static final String PRODUCT_ACTIVE = "Active";
	public static final String PRODUCT_COINS = "8300";

	public static Player aPlayer;
	public static boolean amthanh = true; // nhac nen
	public static boolean hieuung = true; // hieu ung am thanh
	public static int _5k, _10k, _15k;
	public static boolean isActive;

	public CStore store;
	private CRes cRes;
	private Scene mScene;
	public BaseScreen currentScreen;
	/**
	 * Set when the player answers Yes and cleared by either result callback; while it is null, an
	 * SMS result changes nothing.
	 */
	private String purchase; // san pham dang mua qua SMS

	// Cac yeu cau tu man hinh choi, tra loi tren UI thread
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only the String in obj picks the action; msg.what, the type given to sendMessage, is
			// ignored, and an unknown string does nothing.
			String message = (String) msg.obj;
			if (message.equals("thoat")) {
				askExit();
			} else if (message.equals("pause")) {
				askPause();
			} else if (message.equals(PRODUCT_ACTIVE)) {
				askPurchase(PRODUCT_ACTIVE, "Activate the full game by SMS?");
			} else if (message.equals(PRODUCT_COINS)) {
				askPurchase(PRODUCT_COINS, "Buy 1000 coins by SMS?");
			} else if (message.equals("SendMessage")) {
				// ky luc che do vo tan
				if (store.isHighScore(Game.aChar.score)) {
					// The level stored with the score is aPlayer.countRUN, the count of passed
					// scenes that EndlessTest checks.
					store.PutHighScore(Game.aChar.score, aPlayer.getName(), aPlayer.countRUN);
				}
			}
		}
	};

	@Override
	public Engine onLoadEngine() {
		Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument asks for fullscreen. RatioResolutionPolicy keeps the 800x480 aspect
		// ratio on any display, so screens can lay out and hit-test in camera coordinates. Music
		// and sound must be enabled here so the engine can create the game's audio.
		return new Engine(new EngineOptions(true, ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera)
				.setNeedsMusic(true).setNeedsSound(true));
	}

	@Override
	public void onLoadResources() {
		// BaseGameActivity calls this before onLoadScene, so the store, resources and fonts exist
		// before the Splash screen is built.
		store = new CStore(this);
		cRes = new CRes(this);
		new CFont(this).loadFonts(this);
	}

	@Override
	public Scene onLoadScene() {
		// setScreen assigns mScene, and that scene is returned to the engine as the first scene.
		setScreen(new Splash(this));
		return mScene;
	}

	@Override
	public void onLoadComplete() {
	}

	public void setScreen(BaseScreen screen) {
		System.out.println("-->Screen " + screen.getClass().getSimpleName());
		// currentScreen is null on the first call from onLoadScene, so there is nothing to unload.
		if (currentScreen != null) {
			currentScreen.unLoadResource();
		}
		screen.loadResource(this);
		screen.initComponents();
		mScene = screen.paint();
		// Each screen paints a new Scene, so the touch listener is attached again on every switch.
		// currentScreen changes only after the new scene is live.
		mScene.setOnSceneTouchListener(this);
		mEngine.setScene(mScene);
		currentScreen = screen;
	}

	@Override
	public boolean onSceneTouched(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Every touch goes to the current screen, and returning true claims it.
		currentScreen.pointerEvent(pSceneTouchEvent);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The screen sees every key first. BACK then returns true, so the activity's default back
		// handling does not run; Menu shows the exit dialog and Game pauses instead.
		currentScreen.keyEvent(keyCode, event);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Null only if the activity pauses before onLoadScene has set the first screen.
		if (currentScreen != null)
			currentScreen.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (currentScreen != null)
			currentScreen.onResume();
	}

	public void sendMessage(String message, int type) {
		// handleMessage runs on the thread that created the handler, which is the activity's main
		// thread, so dialogs are shown there whatever thread calls this.
		handler.sendMessage(handler.obtainMessage(type, message));
	}

	private void askExit() {
		new AlertDialog.Builder(this).setMessage("Do you want to exit the game?").setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						setScreen(new Exit(GameView.this));
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Clearing Menu.touch lets the menu take taps again; MenuTest relies on
						// this after a declined exit.
						Menu.touch = false;
					}
				}).show();
	}

	private void askPause() {
		new AlertDialog.Builder(this).setMessage("Paused").setCancelable(false)
				.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Continue only sets the state back to PLAY; the run keeps its position,
						// as GameTest checks.
						Game.state = Game.PLAY;
					}
				}).setNeutralButton("Replay", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						((Game) currentScreen).rePlayGame();
					}
				}).setNegativeButton("Menu", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The run's music is released before the Menu screen loads its own.
						CSound.releaseSound(Game.sound);
						setScreen(new Menu(GameView.this));
					}
				}).show();
	}

	private void askPurchase(final String product, String question) {
		new AlertDialog.Builder(this).setMessage(question).setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The product is recorded before sending so the result callback knows what
						// was bought. For PRODUCT_ACTIVE, the body sent to SMS_NUMBER is "NINJA
						// Active".
						purchase = product;
						new SmsPurchase(GameView.this, GameView.this).send(SMS_NUMBER, "NINJA " + product);
						Menu.touch = false;
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Menu.touch = false;
					}
				}).show();
	}

	@Override
	public void onSuccessPuschase(String nameProduct) {
		// The product comes from the purchase field, not from nameProduct. A result that arrives
		// after the field was cleared matches neither branch.
		if (PRODUCT_ACTIVE.equals(purchase)) {
			isActive = true;
			store.saveActive();
		} else if (PRODUCT_COINS.equals(purchase)) {
			// PurchaseTest expects this to add 1000 coins to both the player and the stored money.
			store.saveMoney();
		}
		purchase = null;
	}

	@Override
	public void onFalsePuschase(String nameProduct, String strError) {
		// Clearing the field here means a later delivery report activates nothing, as PurchaseTest
		// checks.
		purchase = null;
		Toast.makeText(this, nameProduct + ": " + strError, Toast.LENGTH_LONG).show();
	}

	public static void unloadTextureBufferSprite(AnimatedSprite sprite) {
		// Frees the GL buffer behind the sprite's texture region in the active
		// BufferObjectManager.
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				sprite.getTextureRegion().getTextureBuffer());
	}

	public CRes getcRes() {
		return cRes;
	}

	public Engine getmEngine() {
		return mEngine;
	}

	public Scene getmScene() {
		return mScene;
	}

	public Context getContext() {
		return this;
	}
}
