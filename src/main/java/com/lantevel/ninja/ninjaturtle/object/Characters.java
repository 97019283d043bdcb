/*
 * Models the running player: position, speed, jump arc, health, and timed shield and magnet
 * effects, drawn through one sprite per animation state. The constructor builds the sprites and
 * adds them to layer 1 of the scene. Each update swaps the visible sprite if state changed, then
 * advances that state's arc or timer. It then scrolls the character and Game.x_view together by v
 * and places the effect sprites. Other code sets state, v0, isSheild and isNamCham, and update
 * reacts to them. release removes the entities and unloads their textures, and add2Scene adds them
 * to another scene.
 */
package com.lantevel.ninja.ninjaturtle.object;

import com.lantevel.ninja.ninjaturtle.base.GameView;
import com.lantevel.ninja.ninjaturtle.res.CRes;
import com.lantevel.ninja.ninjaturtle.res.CSound;
import com.lantevel.ninja.ninjaturtle.screen.Game;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class Characters {
	/**
	 * Static, and overwritten by each constructor from the player's upgrade levels, while
	 * MAX_HEART1 keeps the base value.
	 */
	public static int MAX_HEART = 1000;
	public static final int MAX_HEART1 = 1000;

	public static int TIME_SHEILD_MAX = 250;
	public static final int TIME_SHEILD_MAX1 = 250;

	public static int TIME_NAMCHAM_MAX = 250;
	public static final int TIME_NAMCHAM_MAX1 = 250;

	public static final int STAND = 6;
	public static final int RUN = 0;
	public static final int JUMP = 1;
	public static final int JUMP2 = 2;
	public static final int VAP = 7;
	public static final int VAP1 = 8;

	public static final int TRUOT = 5;
	public static final int JUMP_HIT = 4;
	public static final int RUN_HIT = 3;

	public static final int WIDTH = 70;
	public static final int HEIGHT = 85;

	/**
	 * g is gravity per tick, t counts ticks since the jump began, v is horizontal speed per update
	 * and v0 the starting vertical speed; y grows downward and marks the sprite's bottom.
	 */
	public float g, t;
	public int score, x, y;
	public float v, v0, v_y, heart;

	public AnimatedSprite[] spr;
	public AnimatedSprite currentSPR;
	public AnimatedSprite Sheild;
	public AnimatedSprite Namcham;

	public int state;
	public int money;

	int t_truot = 0;

	public boolean isNamCham = false;
	public boolean isSheild = false;
	public int timeNamCham = 0;
	public int timeSheild = 0;

	private Scene mScene;
	GameView view;

	public Characters(Scene aScene, GameView aView) {
		view = aView;
		// Example: bloodLevel 4 gives 1000 + 100 = 1100 health, and baoveLevel 2 gives a 250 + 140
		// = 390-update shield.
		MAX_HEART = 1000 + GameView.aPlayer.bloodLevel*25;
		TIME_SHEILD_MAX = 250 + GameView.aPlayer.baoveLevel*70;
		TIME_NAMCHAM_MAX = 250 + GameView.aPlayer.namchamLevel*70;
		heart = MAX_HEART;
		state = RUN;
		mScene = aScene;
		x = 150;
		y = 450;
		v = 3;
		score = 0;
		money = 0;
		t = 0;
		g = 0.3f;

		v0 = 0;
		Sheild = new AnimatedSprite(-1000, 0, CRes.getTiledTextureRegion(CRes.IMG_EFF_SHEILD).clone());
		Sheild.animate(200, true);
		Sheild.setVisible(false);

		Namcham = new AnimatedSprite(-2000, 0, CRes.getTiledTextureRegion(CRes.IMG_EFF_NAMCHAM).clone());
		Namcham.animate(100, true);
		Namcham.setVisible(false);
		
		// Indexed by the state constants. Index 4 reuses sprite 3 and index 8 reuses sprite 7, so
		// only seven sprites exist.
		spr = new AnimatedSprite[9];
		for (int i = 0; i < 4; i++) {
			spr[i] = new AnimatedSprite(x - Game.x_view, y - Game.y_view - HEIGHT,
					CRes.getTiledTextureRegion(CRes.IMG_CHAR_RUN + i).clone());
			spr[i].setVisible(false);
			aScene.getLayer(1).addEntity(spr[i]);
		}
		spr[4] = spr[3];

		spr[5] = new AnimatedSprite(x - Game.x_view, y - Game.y_view - HEIGHT,
				CRes.getTiledTextureRegion(CRes.IMG_CHAR_TRUOT).clone());
		spr[5].setVisible(false);

		spr[6] = new AnimatedSprite(x - Game.x_view, y - Game.y_view - HEIGHT,
				CRes.getTiledTextureRegion(CRes.IMG_CHAR_STAND).clone());
		spr[6].setVisible(false);

		spr[7] = new AnimatedSprite(x - Game.x_view, y - Game.y_view - HEIGHT,
				CRes.getTiledTextureRegion(CRes.IMG_CHAR_VAP).clone());
		spr[7].setVisible(false);
		spr[8] = spr[7];

		aScene.getLayer(1).addEntity(spr[5]);
		aScene.getLayer(1).addEntity(spr[6]);
		aScene.getLayer(1).addEntity(spr[7]);
		aScene.getLayer(1).addEntity(Sheild);
		aScene.getLayer(1).addEntity(Namcham);
	}

	public void update() {
		// Runs only when the new state maps to a different sprite. Moving between states that
		// share one (RUN_HIT and JUMP_HIT, VAP and VAP1) neither restarts the animation nor, for
		// VAP, costs health again.
		if (currentSPR != spr[state]) {
			if (currentSPR != null)
				currentSPR.setVisible(false);
			currentSPR = spr[state];
			if(state == JUMP2){
				currentSPR.setCurrentTileIndex(0);
				if (!currentSPR.isAnimationRunning())
					currentSPR.animate(100, false);
				if(!currentSPR.isVisible())currentSPR.setVisible(true);
			} else if(state == VAP){
				// Entering VAP costs 100 health once, because this branch runs only on the sprite
				// switch.
				heart -= 100;
				currentSPR.setCurrentTileIndex(0);
				if (!currentSPR.isAnimationRunning())
					currentSPR.animate(150, false);
				if(!currentSPR.isVisible())currentSPR.setVisible(true);
			} else if(state == VAP1){
				currentSPR.setCurrentTileIndex(0);
				if (!currentSPR.isAnimationRunning())
					currentSPR.animate(150, false);
				if(!currentSPR.isVisible())currentSPR.setVisible(true);
			} else if(state == STAND){
				currentSPR.setCurrentTileIndex(0);
				if (!currentSPR.isAnimationRunning())
					currentSPR.animate(70, false);
				if(!currentSPR.isVisible())currentSPR.setVisible(true);
			} else {
				if(state == RUN_HIT || state == JUMP_HIT){
					currentSPR.setCurrentTileIndex(0);
					if (!currentSPR.isAnimationRunning())
						currentSPR.animate(100, false);
					if(!currentSPR.isVisible())currentSPR.setVisible(true);
				} else {
					if(state == TRUOT){
						if(!currentSPR.isVisible())currentSPR.setVisible(true);
					} else if(state == JUMP){
						if (!currentSPR.isAnimationRunning())
							currentSPR.animate(100, true);
						if(!currentSPR.isVisible())currentSPR.setVisible(true);
					} else {
						if(!currentSPR.isAnimationRunning())currentSPR.animate(70, true);
						if(!currentSPR.isVisible())currentSPR.setVisible(true);
					}
				}
			}
		}

		switch (state) {
		case RUN:
			break;
		case JUMP:
		case JUMP2:
		case JUMP_HIT:
			t_truot = 0;
			t++;
			// y is an int, so the compound subtraction truncates. With v0 6 and g 0.3, the first
			// tick gives v_y 5.7, and y goes from 450 to 444.
			v_y = v0 - g * t;
			y -= v_y;
			// A jumping attack falls back to JUMP2 when its one-shot animation ends, and since t
			// is not reset it continues the same arc.
			if(state == JUMP_HIT && !currentSPR.isAnimationRunning()){
				state = JUMP2;
			}
			break;
		case RUN_HIT:
			if(!currentSPR.isAnimationRunning()) state = RUN;
			break;
		case STAND:
			if(!currentSPR.isAnimationRunning()) state = RUN;
			break;
		case VAP:
			if(!currentSPR.isAnimationRunning()) state = RUN;
			break;
		case VAP1:
			if(!currentSPR.isAnimationRunning()) {
				state = RUN;
			}
			// VAP1 lowers the run speed by 1 on each update while still following the jump arc.
			v-= 1;
			t_truot = 0;
			t++;
			v_y = v0 - g * t;
			y -= v_y;
			break;
		case TRUOT:
			t_truot++;
			// A slide lasts 50 updates before returning to RUN.
			if (t_truot >= 50) {
				t_truot = 0;
				state = RUN;
			}
			break;
		}

		// Moving x and x_view by the same v keeps the character's screen x fixed, and score is
		// truncated to an int after adding the float speed.
		score += v;
		x += v;
		Game.x_view += v;

		// Subtracting the sprite height turns the bottom-edge y into the sprite's top-left
		// position.
		currentSPR.setPosition(x - Game.x_view, y - Game.y_view - currentSPR.getHeight());

		if (isSheild) {
			// The first active update only shows the shield and starts its sound, and positioning
			// begins on the next update.
			if (!Sheild.isVisible()) {
				Sheild.setVisible(true);
				CSound.playSound(view, CSound.EFF_SOUND_SHIELD, -1);
			} else {
				Sheild.setPosition(x - Game.x_view + (WIDTH - Sheild.getWidth()) / 2 - 5,
						y - Game.y_view - currentSPR.getHeight() + (HEIGHT - Sheild.getHeight()) / 2 + 10);
			}
			timeSheild++;
			// The strict > keeps the shield for TIME_SHEILD_MAX + 1 updates, and the update after
			// that hides it and releases its sound.
			if (timeSheild > TIME_SHEILD_MAX) {
				timeSheild = 0;
				isSheild = false;
			}
		} else if(Sheild.isVisible()) {
			Sheild.setVisible(false);
			
			CSound.releaseSound(CSound.EFF_SOUND_SHIELD);
		}

		if (isNamCham) {
			if (!Namcham.isVisible()) {
				Namcham.setVisible(true);
				CSound.playSound(view, CSound.EFF_SOUND_HUT, -1);
			} else {
				Namcham.setPosition(x - Game.x_view + (WIDTH - Namcham.getWidth()) / 2 - 10,
						y - Game.y_view - currentSPR.getHeight() + (HEIGHT - Namcham.getHeight()) / 2 + 10);
			}
			timeNamCham++;
			// The magnet follows the same timing, lasting TIME_NAMCHAM_MAX + 1 updates.
			if (timeNamCham > TIME_NAMCHAM_MAX) {
				timeNamCham = 0;
				isNamCham = false;
			}
		} else if(Namcham.isVisible()){
			Namcham.setVisible(false);
			
			CSound.releaseSound(CSound.EFF_SOUND_HUT);
		}
	}

	public void release() {
		// Only spr indices 0-3 and 5-7 are removed and unloaded, because 4 and 8 are aliases of 3
		// and 7.
		mScene.getLayer(1).removeEntity(Sheild);
		GameView.unloadTextureBufferSprite(Sheild);

		mScene.getLayer(1).removeEntity(Namcham);
		GameView.unloadTextureBufferSprite(Namcham);
		
		for (int i = 0; i < 4; i++) {
			mScene.getLayer(1).removeEntity(spr[i]);
			GameView.unloadTextureBufferSprite(spr[i]);
		}

		mScene.getLayer(1).removeEntity(spr[5]);
		GameView.unloadTextureBufferSprite(spr[5]);
		
		mScene.getLayer(1).removeEntity(spr[6]);
		GameView.unloadTextureBufferSprite(spr[6]);
		
		mScene.getLayer(1).removeEntity(spr[7]);
		GameView.unloadTextureBufferSprite(spr[7]);
	}
	
	public void add2Scene(Scene aScene){
		mScene = aScene;
		for (int i = 0; i < 4; i++) {
			aScene.getLayer(1).addEntity(spr[i]);
		}

		aScene.getLayer(1).addEntity(spr[5]);
		aScene.getLayer(1).addEntity(spr[6]);
		aScene.getLayer(1).addEntity(spr[7]);
		aScene.getLayer(1).addEntity(Sheild);
		aScene.getLayer(1).addEntity(Namcham);
	}
}
