/*
 * Pickup items placed in world coordinates that draw themselves relative to the camera offset in
 * Game. The constructor chooses the pickup sprite by type and adds it, with a hidden eaten effect,
 * to the scene. Callers test contact with check2Char and set state to EATEN. Each update call then
 * plays the sound and effect once, and finally parks the item in a state that update ignores. When
 * isHut is set, update first pulls the item toward Game.aChar.
 */
package com.lantevel.ninja.ninjaturtle.map;

import com.lantevel.ninja.ninjaturtle.base.GameView;
import com.lantevel.ninja.ninjaturtle.object.Body;
import com.lantevel.ninja.ninjaturtle.object.Characters;
import com.lantevel.ninja.ninjaturtle.res.CRes;
import com.lantevel.ninja.ninjaturtle.res.CSound;
import com.lantevel.ninja.ninjaturtle.screen.Game;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class Items {
	public static final int MONEY = 0;
	public static final int HEART = 1;
	public static final int NAMCHAM = 2;
	public static final int SHELD = 3;
	public int type;
	public AnimatedSprite normal, eaten;
	public Body aBody;
	public int state;
	public boolean isHut;
	/**
	 * The scene the two sprites were added to; release removes them from it.
	 */
	Scene mScene;
	GameView view;

	public static final int NORMAL = 0, EATEN = 1;

	/**
	 * Distance in pixels the item moves toward the character on each Hut call.
	 */
	int v_hut = 10;

	public Items(Scene mScene, int type, int x, int y, GameView gameView) {
		this.mScene = mScene;
		this.type = type;
		isHut = false;
		view = gameView;
		// type must be one of the four constants; otherwise normal stays null and the Body line
		// below fails.
		switch (type) {
			case Items.MONEY:
				normal = new AnimatedSprite(x, y, CRes.getTiledTextureRegion(
						CRes.IMG_ITEM_COIN).clone());
				normal.animate(100, true);
				break;
			case Items.HEART:
				normal = new AnimatedSprite(x, y, CRes.getTiledTextureRegion(
						CRes.IMG_ITEM_HEART).clone());
				
				break;
			case Items.NAMCHAM:
				normal = new AnimatedSprite(x, y, CRes.getTiledTextureRegion(
						CRes.IMG_ITEM_NAMCHAM).clone());
				normal.animate(100, true);
				break;
			
			case Items.SHELD:
				normal = new AnimatedSprite(x, y, CRes.getTiledTextureRegion(
						CRes.IMG_ITEM_SHELD).clone());
				normal.animate(100, true);
				break;
			default:
				break;
		}
		eaten = new AnimatedSprite(x, y, CRes.getTiledTextureRegion(
				CRes.IMG_EATEN).clone());
		// aBody's y is the item's bottom edge; update and check2Char subtract the height to get
		// the top.
		aBody = new Body(x, y, normal.getWidth(), normal.getHeight());
		state = NORMAL;
		mScene.getBottomLayer().addEntity(normal);
		mScene.getBottomLayer().addEntity(eaten);
		normal.setZIndex(10);
		eaten.setZIndex(10);
		eaten.setVisible(false);
	}

	public void release() {
		mScene.getBottomLayer().removeEntity(normal);
		mScene.getBottomLayer().removeEntity(eaten);
		GameView.unloadTextureBufferSprite(normal);
		GameView.unloadTextureBufferSprite(eaten);
	}

	public void update() {
		switch (state) {
		case NORMAL:
			if (isHut)
				Hut(Game.aChar);
			normal.setPosition(aBody.getX() - Game.x_view, aBody.getY()
					- Game.y_view - aBody.getH());
			break;
		case EATEN:
			// Centres the effect over the pickup: a 32-wide pickup and 48-wide effect shift x by
			// -8.
			eaten.setPosition(aBody.getX() - Game.x_view
					+ (normal.getWidth() - eaten.getWidth()) / 2, aBody.getY()
					- Game.y_view - aBody.getH()
					+ (normal.getHeight() - eaten.getHeight()) / 2);
			// Only true on the first EATEN update, so sound and animation start once.
			if (normal.isVisible()) {
				normal.setVisible(false);
				CSound.playSound(view, CSound.EFF_SOUND_BONUS, 0);
				eaten.setVisible(true);
				eaten.animate(100, false);
			}
			if (!eaten.isAnimationRunning()) {
				eaten.setVisible(false);
				// 10 matches neither case, so later updates do nothing.
				state = 10;
			}
			break;

		default:
			break;
		}
	}

	public boolean check2Char(Characters aChar) {
		// Both boxes are rebuilt with top-left y, since the character's y is also its bottom.
		Body charBody = new Body(aChar.x, aChar.y - aChar.currentSPR.getHeight(),
				aChar.currentSPR.getWidth(), aChar.currentSPR.getHeight());
		Body thisBody = new Body(aBody.getX(), aBody.getY() - aBody.getH(),
				aBody.getW(), aBody.getH());
		return Body.checkTouch(thisBody, charBody);
	}

	/**
	 * Steps v_hut pixels along the line between the two centres: a=30, b=40 gives c=50, delta=5,
	 * so the item moves by (6, 8).
	 */
	public void Hut(Characters aChar) {
		float x1 = aChar.x + aChar.currentSPR.getWidth() / 2;
		float y1 = aChar.y - aChar.currentSPR.getHeight() / 2;
		float x2 = aBody.getX() + aBody.getW() / 2;
		float y2 = aBody.getY() - aBody.getH() / 2;
		float a = x1 - x2;
		float b = y1 - y2;
		float c = (float) Math.sqrt((a * a + b * b));
		float delta = c / v_hut;
		float vx = a / delta;
		float vy = b / delta;
		aBody.setX(aBody.getX() + vx);
		aBody.setY(aBody.getY() + vy);
	}

	/**
	 * Re-adds both sprites without changing state or position.
	 */
	public void add2Scene(Scene mScene) {
		this.mScene = mScene;
		mScene.getBottomLayer().addEntity(normal);
		mScene.getBottomLayer().addEntity(eaten);

	}

}
