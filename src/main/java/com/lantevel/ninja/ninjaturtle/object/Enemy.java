/*
 * Builds one obstacle or enemy of a map from its kind code: the constructor picks its textures,
 * whether it can break and whether it animates, then makes the sprites and adds them to the scene.
 * update() is called each frame and draws the sprites in screen space by subtracting the camera
 * offset Game.x_view and Game.y_view, in one of three states (NORMAL, BREAK, FALL). Enemy2Land
 * tells the character's contact with the body, release() takes the sprites out and unloads them,
 * and add2Scene puts the same sprites into another scene.
 */
package com.lantevel.ninja.ninjaturtle.object;

import com.lantevel.ninja.ninjaturtle.base.GameView;
import com.lantevel.ninja.ninjaturtle.res.CRes;
import com.lantevel.ninja.ninjaturtle.res.CSound;
import com.lantevel.ninja.ninjaturtle.screen.Game;

import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class Enemy {

	// Enemy kinds
	public static final int BAO_CAT = 0;
	public static final int CONG_AN = 1;
	public static final int MAFIA = 2;
	public static final int NHA1 = 3;
	public static final int NHA2 = 4;
	public static final int NHA3 = 5;
	public static final int NHA4 = 6;
	public static final int ANGTEN = 7;
	public static final int BINHNUOC = 8;
	public static final int QUATGIO = 9;
	public static final int TAU = 10;
	public static final int TAU1 = 11;
	public static final int DEN_GIAO_THONG = 12;
	public static final int CAN_CAU = 13;

	public static final int THUNG_GO = 14;

	public static final int CONGTRUONG = 15;

	// State of Enemy
	public static final int NORMAL = 0;
	public static final int BREAK = 1;
	public static final int FALL = 2;

	/**
	 * The body's y is its bottom edge and y - h is its top, so sprites are drawn above y and
	 * contact tests measure from y - h.
	 */
	public Body aBody;
	public int state;
	public int type;
	public AnimatedSprite image;
	public AnimatedSprite imageBreak1;
	public AnimatedSprite imageBreak2;
	private Scene mScene;
	public int kind;

	// Enemy.kind = 1,2 co 2 image
	public boolean isAnimated;
	// Type Enemy
	// 1 breakable
	// 2 unbreakable

	public static final int BREAKABLE = 1;
	public static final int UNBREAKABLE = 2;

	public static final int ON_LAND = 1;
	public static final int OUT_LAND = 0;
	public static final int UNDER_LAND = 2;

	/**
	 * Used only to play hit sounds when the enemy breaks.
	 */
	GameView view;

	public Enemy(Scene mScene, int x, int y, int kind, GameView gview) {

		int imageNormal = 0;
		aBody = new Body(x, y, 0, 0);
		state = NORMAL;
		this.mScene = mScene;
		this.kind = kind;
		int imageBreak = 0;
		view = gview;
		// Each kind sets a normal texture, and breakable kinds also set a break texture; type then
		// decides which sprites are made below.
		switch (kind) {
		case BAO_CAT:
			imageNormal = CRes.IMG_BAO;
			isAnimated = false;
			type = UNBREAKABLE;
			break;
		case CONG_AN:
			imageNormal = CRes.IMG_POLICE_NORMAL;
			imageBreak = CRes.IMG_POLICE_BREAK;
			isAnimated = true;
			type = BREAKABLE;
			break;
		case MAFIA:
			imageNormal = CRes.IMG_MAFIA_NORMAL;
			imageBreak = CRes.IMG_MAFIA_BREAK;
			isAnimated = true;
			type = BREAKABLE;
			break;
		case NHA1:
			imageNormal = CRes.IMG_NHA1;
			isAnimated = false;
			type = UNBREAKABLE;
			break;
		case NHA2:
			imageNormal = CRes.IMG_NHA2;
			isAnimated = false;
			type = UNBREAKABLE;
			break;
		case NHA3:
			imageNormal = CRes.IMG_NHA3;
			isAnimated = false;
			type = UNBREAKABLE;
			break;
		case NHA4:
			imageNormal = CRes.IMG_NHA4;
			isAnimated = false;
			type = UNBREAKABLE;
			break;
		case ANGTEN:
			imageNormal = CRes.IMG_ANGTEN;
			imageBreak = CRes.IMG_ANGTEN_VO;
			isAnimated = false;
			type = BREAKABLE;
			break;
		case BINHNUOC:
			imageNormal = CRes.IMG_BINHNUOC;
			imageBreak = CRes.IMG_BINHNUOC_VO;
			isAnimated = false;
			type = BREAKABLE;
			break;
		case QUATGIO:
			imageNormal = CRes.IMG_QUATGIO;
			imageBreak = CRes.IMG_QUATGIO_VO;
			isAnimated = false;
			type = BREAKABLE;
			break;
		case TAU:
			imageNormal = CRes.IMG_TAU1;
			isAnimated = false;
			type = UNBREAKABLE;
			break;
		case TAU1:
			imageNormal = CRes.IMG_TAU2;
			isAnimated = false;
			type = UNBREAKABLE;
			break;
		case DEN_GIAO_THONG:
			imageNormal = CRes.IMG_MAP3_DEN;
			isAnimated = false;
			type = UNBREAKABLE;
			break;
		case CAN_CAU:
			imageNormal = CRes.IMG_MAP3_CANCAU;
			isAnimated = false;
			type = UNBREAKABLE;
			break;
		case THUNG_GO:
			imageNormal = CRes.IMG_THUNGGO;
			imageBreak = CRes.IMG_THUNGGO_BREAK;
			isAnimated = false;
			type = BREAKABLE;
			break;
		case CONGTRUONG:
			imageNormal = CRes.IMG_CONGTRUONG;
			imageBreak = CRes.IMG_CONGTRUONG_BREAK;
			isAnimated = false;
			type = BREAKABLE;
			break;
		default:
			break;

		}
		// Breakable sprites start hidden and go on the bottom layer; update() shows the normal
		// sprite first and the break sprites only on BREAK.
		switch (type) {
		case BREAKABLE:
			if (isAnimated) {
				image = new AnimatedSprite(aBody.x, aBody.y,
						CRes.getTiledTextureRegion(imageNormal));
				imageBreak1 = new AnimatedSprite(aBody.x, aBody.y,
						CRes.getTiledTextureRegion(imageBreak));
				image.animate(100, true);
				imageBreak1.animate(100, true);

				image.setVisible(false);
				imageBreak1.setVisible(false);
				mScene.getBottomLayer().addEntity(image);
				mScene.getBottomLayer().addEntity(imageBreak1);
				image.setZIndex(10);
				imageBreak1.setZIndex(10);
			} else {
				image = new AnimatedSprite(aBody.x, aBody.y,
						CRes.getTiledTextureRegion(imageNormal));
				imageBreak1 = new AnimatedSprite(aBody.x, aBody.y,
						CRes.getTiledTextureRegion(imageBreak));
				// The break texture is cloned so this second piece can keep tile 1 while
				// imageBreak1 shows its own tile of the same texture.
				imageBreak2 = new AnimatedSprite(aBody.x, aBody.y,
						CRes.getTiledTextureRegion(imageBreak).clone());
				imageBreak2.setCurrentTileIndex(1);
				imageBreak2.setVisible(false);
				image.setVisible(false);
				imageBreak1.setVisible(false);
				mScene.getBottomLayer().addEntity(image);
				mScene.getBottomLayer().addEntity(imageBreak1);
				mScene.getBottomLayer().addEntity(imageBreak2);
				image.setZIndex(10);
				imageBreak1.setZIndex(10);
				imageBreak2.setZIndex(10);
			}
			break;
		case UNBREAKABLE:
			// Unbreakable sprites stay visible from the start and go on the layer imageLayer()
			// chooses.
			image = new AnimatedSprite(aBody.x, aBody.y,
					CRes.getTiledTextureRegion(imageNormal).clone());
			imageLayer().addEntity(image);
			image.setZIndex(10);
			break;
		default:
			break;
		}
		// The collision box takes the sprite's size in pixels.
		aBody.w = (int) (image.getWidth());
		aBody.h = (int) (image.getHeight());
		// The crane's box is narrowed to 40 pixels, while update() draws its sprite 180 pixels
		// left of the body.
		if (kind == CAN_CAU)
			aBody.w = 40;

	}

	public void update() {
		switch (state) {
		case NORMAL:
			// The sprite's bottom edge goes at the body's y; for example, with aBody.x = 500 and
			// Game.x_view = 300 it is drawn at screen x 200, and the house kinds are lifted a few
			// extra pixels.
			image.setVisible(true);
			switch (kind) {
			case NHA1:
				image.setPosition(aBody.x - Game.x_view, aBody.y
						- image.getHeight() - Game.y_view - 10);
				break;
			case NHA2:
				image.setPosition(aBody.x - Game.x_view, aBody.y
						- image.getHeight() - Game.y_view - 8);
				break;
			case NHA3:
				image.setPosition(aBody.x - Game.x_view, aBody.y
						- image.getHeight() - Game.y_view - 10);
				break;
			case NHA4:
				image.setPosition(aBody.x - Game.x_view, aBody.y
						- image.getHeight() - Game.y_view - 33);
				break;
			case CAN_CAU:
				image.setPosition(aBody.x - Game.x_view - 180, aBody.y
						- image.getHeight() - Game.y_view);
				break;

			default:
				image.setPosition(aBody.x - Game.x_view, aBody.y
						- image.getHeight() - Game.y_view);
				break;
			}
			break;
		case BREAK:
			// fallAngle grows by 5 each frame in BREAK and FALL and drives both rotation and
			// drift.
			fallAngle += 5;
			// The normal sprite is visible only on the first BREAK frame, so the kill is counted
			// once before it is hidden.
			if (image.isVisible())
				GameView.aPlayer.countKill++;
			image.setVisible(false);

			if (isAnimated) {
				// Showing the break sprite and playing the sound only when it is still hidden
				// makes the sound play once.
				if (imageBreak1.isVisible() == false) {
					imageBreak1.setVisible(true);
					CSound.playSound(view,CSound.EFF_SOUND_HIT_PEOPLE,0);
				}

				imageBreak1.setPosition(aBody.x - Game.x_view, aBody.y
						- imageBreak1.getHeight() - Game.y_view);
			} else {
				if (imageBreak1.isVisible() == false) {
					imageBreak1.setVisible(true);
					CSound.playSound(view,CSound.EFF_SOUND_HIT_THING,0);
				}

				if (!imageBreak2.isVisible())
					imageBreak2.setVisible(true);
				imageBreak1.setRotation(fallAngle);
				imageBreak2.setRotation(-fallAngle);
				// The two pieces turn in opposite directions and drift apart by fallAngle * 3
				// each; at fallAngle 10 one moves up 30 pixels and the other down 30.
				imageBreak1.setPosition(aBody.x - Game.x_view - 5, aBody.y
						- image.getWidth() * 2 - Game.y_view - fallAngle * 3);
				imageBreak2.setPosition(aBody.x - Game.x_view - 5, aBody.y
						- image.getWidth() - Game.y_view + fallAngle * 3);
			}
			break;
		case FALL:
			fallAngle += 5;
			// The whole sprite slides right by half the angle and drops by three times it, turning
			// as it goes.
			image.setPosition(aBody.x - Game.x_view + fallAngle / 2, aBody.y
					- image.getHeight() - Game.y_view + fallAngle * 3);
			image.setRotation(fallAngle);
			break;
		default:
			break;
		}
	}

	public void release() {
		// Sprites are removed from the same layers the constructor added them to before their
		// buffers are unloaded.
		switch (type) {
		case BREAKABLE:
			if (isAnimated) {
				mScene.getBottomLayer().removeEntity(image);
				GameView.unloadTextureBufferSprite(image);
				mScene.getBottomLayer().removeEntity(imageBreak1);
				GameView.unloadTextureBufferSprite(imageBreak1);
			} else {
				mScene.getBottomLayer().removeEntity(image);
				GameView.unloadTextureBufferSprite(image);
				mScene.getBottomLayer().removeEntity(imageBreak1);
				GameView.unloadTextureBufferSprite(imageBreak1);
				mScene.getBottomLayer().removeEntity(imageBreak2);
				GameView.unloadTextureBufferSprite(imageBreak2);
			}
			break;
		case UNBREAKABLE:
			imageLayer().removeEntity(image);
			GameView.unloadTextureBufferSprite(image);
			break;
		default:
			break;
		}
	}

	/**
	 * Returns ON_LAND when the character's y is within 15 pixels above to 10 pixels below the top
	 * edge (y - h) and the two overlap horizontally, UNDER_LAND when it is lower still, else 0;
	 * for example, with y = 400 and h = 100 it returns ON_LAND for character y 286 to 310.
	 */
	public int Enemy2Land(Characters aChar) {
		int kq = 0;
		if (aChar.x + Characters.WIDTH > aBody.x && aChar.x < aBody.x + aBody.w) {
			if (aChar.y > aBody.y - aBody.h - 15
					&& aChar.y <= aBody.y - aBody.h + 10)
				kq = ON_LAND;
			else if (aChar.y > aBody.y - aBody.h + 10)
				kq = UNDER_LAND;
		}
		return kq;
	}

	int fallAngle = 0;

	// the layer that holds an unbreakable image: layer 1 for trains, the bottom layer for the rest
	private Layer imageLayer() {
		return kind == TAU || kind == TAU1 ? mScene.getLayer(1) : mScene.getBottomLayer();
	}

	/**
	 * Re-adds the existing sprites to a new scene without rebuilding them, keeping their
	 * visibility and z-index.
	 */
	public void add2Scene(Scene mScene) {
		this.mScene = mScene;
		switch (type) {
		case BREAKABLE:
			if (isAnimated) {
				mScene.getBottomLayer().addEntity(image);
				mScene.getBottomLayer().addEntity(imageBreak1);
			} else {
				mScene.getBottomLayer().addEntity(image);
				mScene.getBottomLayer().addEntity(imageBreak1);
				mScene.getBottomLayer().addEntity(imageBreak2);
			}
			break;
		case UNBREAKABLE:
			imageLayer().addEntity(image);
			break;
		default:
			break;

		}
	}
}
