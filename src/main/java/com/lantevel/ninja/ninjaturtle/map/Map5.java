/*
 * Runs one side-scrolling level. init_MAP builds the parallax backgrounds, an endless ground Land
 * and the HUD bar. After that, update is called each frame: it sets the runner's speed from
 * Game.x_view, spawns enemies and items ahead of the view, resolves their collisions, scrolls the
 * layers and houses, and refreshes the HUD. Enemies, items and house sprites live in three linked
 * lists, and entries are dropped once they fall far enough behind the view. The static
 * Game.x_view, Game.y_view and Game.aChar are read and written here, so update depends on init_MAP
 * having run first. release tears everything down, and add2Scene re-attaches the existing sprites
 * to another scene.
 */
package com.lantevel.ninja.ninjaturtle.map;

import com.lantevel.ninja.ninjaturtle.base.GameView;
import com.lantevel.ninja.ninjaturtle.object.Body;
import com.lantevel.ninja.ninjaturtle.object.Characters;
import com.lantevel.ninja.ninjaturtle.object.Enemy;
import com.lantevel.ninja.ninjaturtle.object.Land;
import com.lantevel.ninja.ninjaturtle.res.CRes;
import com.lantevel.ninja.ninjaturtle.screen.ChoseMap;
import com.lantevel.ninja.ninjaturtle.screen.Game;

import java.util.LinkedList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class Map5 extends Map {
	public static final int MAX_HEART = 1;

	public static final int MAX_NAMCHAM = 2;

	public static final int MAX_SHEILD = 3;

	/**
	 * updateRate checks these from the highest down. A Score above RANKSCORE[i] gives rate i+1,
	 * e.g. 28000 beats 27000 at index 2, giving rate 3. A score of 20000 or less leaves rate
	 * unchanged.
	 */
	public static final int[] RANKSCORE = { 20000, 24000, 27000, 31000, 40000 };

	/**
	 * World x at which scrolling and vertical camera tracking stop. updateBar also clamps
	 * Game.x_view to it, so the progress bar tops out at full width.
	 */
	public static final int X_MAX = 30000;

	AnimatedSprite bg, bg_1, layer1, layer1_1, layer2, layer2_1;

	private Land baseLand;

	public LinkedList<AnimatedSprite> HouseList;

	public LinkedList<Enemy> EnemyList;

	public LinkedList<Items> ItemList;

	/**
	 * World x of the next enemy spawn. It is static, so it is shared by every instance, and
	 * init_MAP resets it.
	 */
	static int addX = 1200;

	/**
	 * Frames the vertical camera has been moving. Each frame the step is aView * tView (0.1, 0.2,
	 * 0.3 ...), so camera moves accelerate until clamped or reset.
	 */
	public static int tView = 0;// count time

	public static float aView = 0.1f;

	AnimatedSprite play_bar, blood, runTime, cay1, icon;

	Characters aChar;

	int count_heart, count_namcham, count_Sheild;

	int[] listEnemy = { Enemy.BAO_CAT, Enemy.DEN_GIAO_THONG, Enemy.THUNG_GO, Enemy.CONGTRUONG, Enemy.CONG_AN, Enemy.MAFIA };

	/**
	 * Gap to add after the next enemy spawn; rangeItem plays the same role for items.
	 */
	float range = 400;
	float rangeItem = 300;

	/**
	 * addItemX is the world x of the next item. HouseX is the screen x of the right edge of the
	 * last placed house.
	 */
	int addItemX = 1000, HouseX = 0;

	Scene mScene;

	public Map5(Scene mScene, float x, float y, String name, int rate,
			boolean active, int image, int imageLock, GameView view, int Score) {
		super(mScene, x, y, name, rate, active, image, imageLock, view, Score);
	}

	public void init_MAP(Scene mScene, Characters aChar) {
		// Caps, spawn cursors and gaps are reset here, so each run spawns from x 1200 (enemies)
		// and 1000 (items) with fresh item caps.
		count_heart = 0;
		count_namcham = 0;
		count_Sheild = 0;
		addItemX = 1000;
		range = 400;
		addX = 1200;
		rangeItem = 300;
		HouseX = 0;
		this.mScene = mScene;
		this.aChar = aChar;
		this.aChar.y = 480;
		this.aChar.v = 6;
		// The ground is 1000000 px wide at y 495, so the character always has ground under it;
		// enemies are spawned on the same y.
		baseLand = new Land(0, 495, 1000000, 30, -1, Land.UNBREAKABLE, mScene);
		EnemyList = new LinkedList<Enemy>();
		ItemList = new LinkedList<Items>();
		HouseList = new LinkedList<AnimatedSprite>();
		// Each background texture is placed twice, at x 0 and 800, so one copy covers the screen
		// while its twin scrolls off and wraps.
		bg = new AnimatedSprite(0, 0, CRes.getTiledTextureRegion(
				CRes.IMG_BG_MAP2).clone());
		bg_1 = new AnimatedSprite(800, 0, CRes.getTiledTextureRegion(
				CRes.IMG_BG_MAP2).clone());
		layer1 = new AnimatedSprite(0, 0, CRes.getTiledTextureRegion(
				CRes.IMG_BG_MAP2_LAYER1).clone());
		layer1_1 = new AnimatedSprite(800, 0, CRes.getTiledTextureRegion(
				CRes.IMG_BG_MAP2_LAYER1).clone());
		layer2 = new AnimatedSprite(0, 0, CRes.getTiledTextureRegion(
				CRes.IMG_MAP5_DUONG).clone());
		layer2_1 = new AnimatedSprite(800, 0, CRes.getTiledTextureRegion(
				CRes.IMG_MAP5_DUONG).clone());
		cay1 = new AnimatedSprite(500, 230, CRes.getTiledTextureRegion(
				CRes.IMG_MAP5_CAY).clone());
		cay1.setZIndex(5);
		// add2Scene repeats this add order when the map moves to another scene.
		mScene.getBottomLayer().addEntity(bg);
		mScene.getBottomLayer().addEntity(bg_1);
		mScene.getBottomLayer().addEntity(layer1);
		mScene.getBottomLayer().addEntity(layer1_1);
		mScene.getBottomLayer().addEntity(cay1);
		mScene.getBottomLayer().addEntity(layer2);
		mScene.getBottomLayer().addEntity(layer2_1);
		draw_bar();
	}

	public void update() {
		// speed grows with the distance travelled
		if (Game.x_view > 15000)
			aChar.v = 8;
		else if (Game.x_view > 10000)
			aChar.v = 7;
		else if (Game.x_view > 2500)
			aChar.v = 6;
		else
			aChar.v = 5.5f;
		addEnemy();
		UpdateListEnemy();
		updateListItem();
		draw();
		aChar.update();
		updateBar();
	}

	public void draw() {

		// Past X_MAX the layers and houses freeze and the camera stops following, but the ground
		// landing check below still runs.
		if (Game.x_view < X_MAX) {
			updateView();
			// bg moves 0.5 px and layer1 1 px per frame, while the road and tree move at aChar.v,
			// which gives the parallax.
			bg.setPosition(bg.getX() - 0.5f, -Game.y_view);
			if (bg.getX() <= -bg.getWidth())
				bg.setPosition(bg.getWidth(), -Game.y_view);
			bg_1.setPosition(bg_1.getX() - 0.5f, -Game.y_view);
			if (bg_1.getX() <= -800)
				bg_1.setPosition(800, -Game.y_view);
			layer1.setPosition(layer1.getX() - 1, 108 - Game.y_view);
			if (layer1.getX() <= -layer1.getWidth())
				layer1.setPosition(800, 108 - Game.y_view);
			layer1_1.setPosition(layer1_1.getX() - 1, 108 - Game.y_view);
			if (layer1_1.getX() <= -layer1_1.getWidth())
				layer1_1.setPosition(800, 108 - Game.y_view);
			layer2.setPosition(layer2.getX() - aChar.v, 464 - Game.y_view);
			// The road copy jumps forward two widths, so with width w a copy reaching -w lands at
			// +w, right behind its twin.
			if (layer2.getX() <= -layer2.getWidth())
				layer2
						.setPosition(layer2.getX() + 2 * layer2.getWidth(),
								464 - Game.y_view);
			layer2_1.setPosition(layer2_1.getX() - aChar.v, 464
					- Game.y_view);
			if (layer2_1.getX() <= -layer2_1.getWidth())
				layer2_1.setPosition(layer2_1.getX() + 2 * layer2_1.getWidth(),
						464 - Game.y_view);
			cay1.setPosition(cay1.getX() - aChar.v, 339 - Game.y_view);
			if (cay1.getX() <= -cay1.getWidth())
				cay1.setPosition(900, 339 - Game.y_view);
			updateHouse();
		}
		// A landing is resolved only when the character is in VAP1 or a jump state with v_y at
		// most zero. In that case its jump timer and velocities are cleared and y is snapped to
		// the ground top.
		int k = baseLand.Enemy2Land(aChar);
		switch (k) {
		case Land.ON_LAND:
			if ((aChar.state == Characters.VAP1
					|| aChar.state == Characters.JUMP
					|| aChar.state == Characters.JUMP2 || aChar.state == Characters.JUMP_HIT)
					&& aChar.v_y <= 0) {
				aChar.t = 0;
				if (aChar.state != Characters.VAP1) {
					// A hard landing (v_y below -9) ends in STAND, any other in RUN. VAP1 keeps
					// its state.
					if (aChar.v_y < -9)
						aChar.state = Characters.STAND;
					else
						aChar.state = Characters.RUN;
				}
				aChar.v0 = 0;
				aChar.v_y = 0;
				aChar.y = (int) baseLand.aBody.getY();
			}
			break;
		default:
			break;
		}
	}

	public void addEnemy() {
		// An enemy spawns once its cursor is within 900 px of the view's left edge. The next gap
		// is get_random(200, 400) + 30 * v, e.g. an extra 180 at speed 6.
		if (Game.x_view + 900 > addX) {
			int kind = listEnemy[Game.get_random(0, listEnemy.length - 1)];
			EnemyList.add(new Enemy(mScene, addX, 495, kind, view));
			addX += range;
			range = Game.get_random(200, 400) + 30 * aChar.v;
		}
		if (Game.x_view + 850 > addItemX) {
			Items aItem;
			// tmp 1–89 gives money, 90–92 HEART, 93–96 SHELD and 97 up NAMCHAM. A special type
			// past its cap (1, 3 and 2 per run) turns into money, and its counter still
			// increments.
			int tmp = Game.get_random(1, 100), type;
			if (tmp < 90)
				type = Items.MONEY;
			else if (tmp < 93) {
				type = Items.HEART;
				count_heart++;
				if (count_heart > MAX_HEART)
					type = Items.MONEY;
			} else if (tmp < 97) {
				type = Items.SHELD;
				count_Sheild++;
				if (count_Sheild > MAX_SHEILD)
					type = Items.MONEY;
			} else {
				type = Items.NAMCHAM;
				count_namcham++;
				if (count_namcham > MAX_NAMCHAM)
					type = Items.MONEY;
			}
			aItem = new Items(mScene, type, addItemX, Game
					.get_random(320, 450), view);
			// Each enemy's box is rebuilt with its top at stored y minus height. If the new item
			// overlaps any enemy, the item is raised 60 px once.
			for (int i = 0; i < EnemyList.size(); i++) {
				Enemy aEnemy = EnemyList.get(i);
				Body eBody = new Body(aEnemy.aBody.getX(), aEnemy.aBody.getY()
						- aEnemy.aBody.getH(), aEnemy.aBody.getW(),
						aEnemy.aBody.getH());
				if (Body.checkTouch(eBody, aItem.aBody)) {
					aItem.aBody.setY(aItem.aBody.getY() - 60);
					break;
				}
			}
			ItemList.add(aItem);
			addItemX += rangeItem;
			// The next item gap is get_random(50, 150) + 10 * v, i.e. denser than enemies.
			rangeItem = Game.get_random(50, 150) + 10 * aChar.v;
		}
	}

	public void updateListItem() {
		Items aItem;
		// The index only advances when nothing was removed, so a removal does not skip the element
		// that shifts into i.
		for (int i = 0; i < ItemList.size();) {
			aItem = ItemList.get(i);
			// While the character's isNamCham is on, every NORMAL item gets isHut set before its
			// update.
			if (aChar.isNamCham && aItem.state == Items.NORMAL)
				aItem.isHut = true;
			aItem.update();
			// Items can only be picked up from NORMAL and become EATEN, so one item is never
			// counted twice. HEART adds heartLevel * 25 + 100, e.g. 150 at level 2, capped at
			// Characters.MAX_HEART.
			if (aItem.state == Items.NORMAL && aItem.check2Char(aChar)) {
				aItem.state = Items.EATEN;
				switch (aItem.type) {
				case Items.MONEY:
					aChar.score += 100;
					break;
				case Items.HEART:
					aChar.heart += GameView.aPlayer.heartLevel * 25 + 100;
					if (aChar.heart > Characters.MAX_HEART)
						aChar.heart = Characters.MAX_HEART;
					break;
				case Items.NAMCHAM:
					aChar.isNamCham = true;
					aChar.timeNamCham = 0;
					break;
				case Items.SHELD:
					aChar.isSheild = true;
					aChar.timeSheild = 0;
					break;
				default:
					break;
				}
			}
			// Items are released once they sit 100 px left of the view's left edge.
			if (aItem.aBody.getX() - Game.x_view < -100) {
				ItemList.remove(i);
				aItem.release();
			} else
				i++;
		}
	}

	public void UpdateListEnemy() {
		Enemy aEnemy;
		int check;
		boolean checking = false;
		for (int i = 0; i < EnemyList.size();) {
			aEnemy = EnemyList.get(i);
			aEnemy.update();
			check = aEnemy.Enemy2Land(Game.aChar);

			switch (check) {
			case Enemy.ON_LAND:

				// With a shield, landing on a breakable enemy breaks it for +100 and skips the
				// landing code. Otherwise a non-animated enemy acts as a platform: with v_y below
				// zero the character is placed on its top.
				if (aEnemy.state == Enemy.NORMAL) {
					if (this.aChar.isSheild && aEnemy.type == Enemy.BREAKABLE) {
						aEnemy.state = Enemy.BREAK;
						this.aChar.score += 100;
						break;
					}
					if (!aEnemy.isAnimated && this.aChar.v_y < 0) {
						this.aChar.t = 0;
						if (this.aChar.state == Characters.JUMP_HIT)
							this.aChar.state = Characters.RUN_HIT;
						else if (this.aChar.v_y < -10)
							this.aChar.state = Characters.STAND;
						else
							this.aChar.state = Characters.RUN;
						this.aChar.v0 = 0;
						this.aChar.v_y = 0;
						this.aChar.y = (int) aEnemy.aBody.getY() - aEnemy.aBody
								.getH();

					}
				}
				checking = true;
				break;
			case Enemy.UNDER_LAND:
				// Side contact with a breakable enemy: a shield breaks it, and RUN_HIT or JUMP_HIT
				// breaks it for +100. Otherwise an animated enemy costs 5 heart on every frame of
				// contact and sets VAP1. A non-animated one costs 50 once, then switches to FALL,
				// so it no longer matches NORMAL on later frames.
				if (aEnemy.type == Enemy.BREAKABLE) {
					if (this.aChar.isSheild) {
						aEnemy.state = Enemy.BREAK;
						break;
					}
					if (aEnemy.isAnimated && aEnemy.state == Enemy.NORMAL) {
						if (this.aChar.state == Characters.RUN_HIT
								|| this.aChar.state == Characters.JUMP_HIT) {
							aEnemy.state = Enemy.BREAK;
							this.aChar.score += 100;
						} else {
							this.aChar.heart -= 5;
							if (this.aChar.state != Characters.VAP1)
								this.aChar.state = Characters.VAP1;
						}
					} else if (!aEnemy.isAnimated && aEnemy.state == Enemy.NORMAL) {
						if (this.aChar.state == Characters.RUN_HIT
								|| this.aChar.state == Characters.JUMP_HIT) {
							aEnemy.state = Enemy.BREAK;
							this.aChar.score += 100;
						} else {
							if (aEnemy.state != Enemy.BREAK
									&& this.aChar.state != Characters.VAP) {
								this.aChar.heart -= 50;
								this.aChar.state = Characters.VAP;
								aEnemy.state = Enemy.FALL;
								checking = true;
							}
						}
					}

				} else if (aEnemy.type == Enemy.UNBREAKABLE) {
					// An unbreakable enemy slows the character by 2, subtracts the new speed from
					// score and pushes the character back to just before the enemy's left edge.
					this.aChar.v -= 2;
					this.aChar.score -= this.aChar.v;
					this.aChar.x = (int) (aEnemy.aBody.getX() - Characters.WIDTH + 10);
					checking = true;
				}
				break;
			default:
				break;
			}

			// Enemies are released once they are 900 px behind the view.
			if (aEnemy.aBody.getX() + 900 < Game.x_view) {
				EnemyList.remove(i);
				aEnemy.release();
			} else
				i++;
		}
		// checking is set when any enemy was stood on or blocked the character this frame. If none
		// was, a character in RUN, TRUOT or STAND is put into JUMP.
		if (!checking
				&& (this.aChar.state == Characters.RUN
						|| this.aChar.state == Characters.TRUOT || this.aChar.state == Characters.STAND))
			this.aChar.state = Characters.JUMP;

	}

	public void updateView() {
		// The camera scrolls up while the character is within 300 px of y_view, clamped at 0. It
		// scrolls down while the character is more than 400 px below, clamped at 65. Between the
		// two bands tView resets, so the next move starts slow.
		if (Game.y_view + 300 > aChar.y) {
			tView++;
			float v = aView * tView;
			Game.y_view -= v;
			if (Game.y_view < 0) {
				Game.y_view = 0;
				tView = 0;
			}
		} else {
			if (Game.y_view + 400 < aChar.y) {
				tView++;
				float v = aView * tView;
				Game.y_view += v;
				if (Game.y_view > 65) {
					Game.y_view = 65;
					tView = 0;
				}
			} else
				tView = 0;
		}
	}

	@Override
	public void doTouch() {
		// Locked maps ignore touches. An active one selects MAP5 and starts closing the map
		// chooser.
		if (isActive) {
			Game.play_mode = Game.MAP5;
			ChoseMap.state = ChoseMap.CLOSING;
			ChoseMap.direct = 1;
		}
	}

	public void draw_bar() {
		play_bar = new AnimatedSprite(0, 0, CRes.getTiledTextureRegion(
				CRes.IMG_PLAY_BAR).clone());
		runTime = new AnimatedSprite(30, 29, CRes.getTiledTextureRegion(
				CRes.IMG_RUNTIME).clone());
		// The progress bar starts 1 px wide; updateBar sets its real width each frame.
		runTime.setWidth(1);
		icon = new AnimatedSprite(10, 12, CRes.getTiledTextureRegion(
				CRes.IMG_ICON_RUN).clone());
		blood = new AnimatedSprite(282, 17, CRes.getTiledTextureRegion(
				CRes.IMG_BLOOD).clone());
		mScene.getBottomLayer().addEntity(play_bar);
		mScene.getBottomLayer().addEntity(runTime);
		mScene.getBottomLayer().addEntity(icon);
		mScene.getBottomLayer().addEntity(blood);
	}

	public void updateBar() {
		if (Game.x_view > X_MAX)
			Game.x_view = X_MAX;
		// Progress width is x_view * 214 / X_MAX, e.g. 15000 gives 107, and the run icon rides at
		// the bar's end. The health bar is scaled the same way over 217 px.
		float w = (Game.x_view * 214) / X_MAX;
		runTime.setWidth(w);
		blood.setWidth(Game.aChar.heart * 217 / Characters.MAX_HEART);
		icon.setPosition(10 + w, 12);
	}

	public void updateRate() {
		// Score is compared only after updateMap; the first threshold exceeded, from the top, sets
		// rate.
		updateMap();
		for (int i = 4; i >= 0; i--)
			if (Score > RANKSCORE[i]) {
				this.rate = i + 1;
				break;
			}
	}

	public void addHouse() {
		// Appends houses with a random texture id between IMG_MAP5_H1 and IMG_MAP5_H5, placing
		// each right after the last, until the row reaches 900 px.
		while (HouseX < 900) {
			AnimatedSprite spr = new AnimatedSprite(HouseX, 0,
					CRes.getTiledTextureRegion(Game.get_random(
							CRes.IMG_MAP5_H1, CRes.IMG_MAP5_H5)).clone());
			HouseList.add(spr);
			HouseX += spr.getWidth();
			mScene.getBottomLayer().addEntity(spr);
		}
	}

	public void updateHouse() {
		addHouse();
		AnimatedSprite spr;
		// HouseX moves with the houses, so it keeps tracking the last house's right edge for
		// addHouse.
		HouseX -= aChar.v;
		for (int i = 0; i < HouseList.size(); i++) {
			spr = HouseList.get(i);
			spr.setPosition(spr.getX() - aChar.v, 464 - spr.getHeight()
					- Game.y_view);
			if (spr.getX() < -500) {
				// i-- after the removal keeps the loop on the sprite that shifted into i. Houses
				// go once they are 500 px off the left.
				HouseList.remove(i--);
				mScene.getBottomLayer().removeEntity(spr);
				GameView.unloadTextureBufferSprite(spr);
			}
		}
	}

	public void releasePlaybar() {
		mScene.getBottomLayer().removeEntity(play_bar);
		GameView.unloadTextureBufferSprite(play_bar);
		mScene.getBottomLayer().removeEntity(runTime);
		GameView.unloadTextureBufferSprite(runTime);
		mScene.getBottomLayer().removeEntity(icon);
		GameView.unloadTextureBufferSprite(icon);
		mScene.getBottomLayer().removeEntity(blood);
		GameView.unloadTextureBufferSprite(blood);
	}

	public void releaseList() {
		while (EnemyList.size() > 0) {
			// Each list is drained from its head. Enemies and items release themselves, while
			// houses are detached and unloaded here.
			Enemy aEnemy = EnemyList.remove();
			aEnemy.release();
		}
		while (ItemList.size() > 0) {
			Items aEnemy = ItemList.remove();
			aEnemy.release();

		}
		while (HouseList.size() > 0) {
			AnimatedSprite aEnemy = HouseList.remove();
			mScene.getBottomLayer().removeEntity(aEnemy);
			GameView.unloadTextureBufferSprite(aEnemy);
		}
	}

	public void release() {
		// Each background sprite is detached and unloaded, then the HUD and all three lists, so
		// the next run needs init_MAP to build new ones.
		mScene.getBottomLayer().removeEntity(cay1);
		GameView.unloadTextureBufferSprite(cay1);
		mScene.getBottomLayer().removeEntity(layer2);
		GameView.unloadTextureBufferSprite(layer2);
		mScene.getBottomLayer().removeEntity(bg);
		GameView.unloadTextureBufferSprite(bg);
		mScene.getBottomLayer().removeEntity(bg_1);
		GameView.unloadTextureBufferSprite(bg_1);
		mScene.getBottomLayer().removeEntity(layer1);
		GameView.unloadTextureBufferSprite(layer1);
		mScene.getBottomLayer().removeEntity(layer1_1);
		GameView.unloadTextureBufferSprite(layer1_1);
		mScene.getBottomLayer().removeEntity(layer1_1);
		GameView.unloadTextureBufferSprite(layer1_1);
		mScene.getBottomLayer().removeEntity(layer2_1);
		GameView.unloadTextureBufferSprite(layer2_1);
		releasePlaybar();
		releaseList();
	}

	@Override
	public void add2Scene(Scene mScene) {
		// Re-attaches the existing backgrounds, HUD sprites, enemies and items to mScene, which
		// also becomes the scene later adds and removes use.
		this.mScene = mScene;
		mScene.getBottomLayer().addEntity(bg);
		mScene.getBottomLayer().addEntity(bg_1);
		mScene.getBottomLayer().addEntity(layer1);
		mScene.getBottomLayer().addEntity(layer1_1);
		mScene.getBottomLayer().addEntity(cay1);
		mScene.getBottomLayer().addEntity(layer2);
		mScene.getBottomLayer().addEntity(layer2_1);
		mScene.getBottomLayer().addEntity(play_bar);
		mScene.getBottomLayer().addEntity(runTime);
		mScene.getBottomLayer().addEntity(icon);
		mScene.getBottomLayer().addEntity(blood);

		for (int i = 0; i < EnemyList.size(); i++) {
			Enemy aEnemy = EnemyList.get(i);
			aEnemy.add2Scene(mScene);
		}
		for (int i = 0; i < ItemList.size(); i++) {
			Items aEnemy = ItemList.get(i);
			aEnemy.add2Scene(mScene);
		}
	}
}
