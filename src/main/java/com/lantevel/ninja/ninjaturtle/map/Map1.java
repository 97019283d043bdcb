/*
 * Runs one side-scrolling level. init_MAP builds a looping two-copy background, swinging lights,
 * an eyes sprite, the ground and the HUD bar on the scene's bottom layer. After that, update is
 * called each frame: it sets the character's speed from the horizontal scroll, eases the vertical
 * view, spawns and processes enemies and pickups, redraws, and refreshes the bar. World positions
 * become screen positions by subtracting Game.x_view and Game.y_view. Several static fields (x,
 * x1, x3, lightX, lightX1, addX, rotate, direct) are shared across instances, and init_MAP must
 * run before update, release or add2Scene because it creates the sprites and lists.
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

public class Map1 extends Map {
	/**
	 * Per-run caps on how many HEART, NAMCHAM and SHELD items may spawn; once a cap is passed,
	 * further rolls of that kind become MONEY.
	 */
	public static final int MAX_HEART = 1;
	public static final int MAX_NAMCHAM = 2;
	public static final int MAX_SHEILD = 3;
	
	//Define
	public static final int X_MAX = 20000;
	/**
	 * Rank thresholds, checked from the highest down: a Score of 30000 first exceeds 27000 at
	 * index 2, giving rate 3.
	 */
	public static final int RANKSCORE[] = { 20000, 24000, 27000, 31000, 40000};
	
	/**
	 * Two copies each of the back and front background layers, 800 px apart; they leapfrog each
	 * other to form an endless strip.
	 */
	private AnimatedSprite bg_MAP1,bg_MAP1_2,bg_MAP11,bg_MAP1_21;
	private AnimatedSprite eyes;
	private AnimatedSprite[] light,light1;
	
	Scene mScene;

	/**
	 * x and x1 are the world x of the two background copies; x3 is the world x of the eyes sprite.
	 */
	static int x,x1,x3;
	static int[] lightX,lightX1;
	/**
	 * Swing angle and direction per light index, shared by both light sets so matching lights
	 * swing together.
	 */
	static float rotate[] = { 0, 5, 10, -5 };
	static boolean direct[] = { true, true, false, true };

	/**
	 * Enemy types picked at random for each spawn.
	 */
	int[] listEnemy = {Enemy.BAO_CAT,Enemy.CONG_AN};
	
	Characters aChar;
	public LinkedList<Enemy> EnemyList;
	public LinkedList<Items> ItemList;
	/**
	 * Current gaps to the next enemy (range) and the next item (rangeItem) spawn; they are
	 * recomputed after each spawn.
	 */
	float range = 400;
	float rangeItem = 300;
	static int addX = 1200;
	int addItemX = 1000;
	// Effect
	public static int tView = 0;
	// velocity of view when up-down character
	public static float aView = 0.1f;

	/**
	 * Ground strip at y 450 that the character lands on.
	 */
	private Land baseLand;

	/**
	 * Spawn counts compared against the MAX_ constants above.
	 */
	int count_heart ;
	int count_namcham ;
	int count_Sheild;
	// Play Bar
	AnimatedSprite play_bar, icon;
	AnimatedSprite runTime, blood;

	/**
	 * All setup is delegated to Map; sprites and lists are created later in init_MAP.
	 */
	public Map1(Scene mScene, float x, float y, String name, int rate,
			boolean active, int image, int imageLock, GameView view,int Score) {
		super(mScene, x, y, name, rate, active, image, imageLock, view,Score);
	}

	/**
	 * Resets counters, spawn cursors and scroll positions so a replay starts like a fresh level.
	 * It then builds the sprites in a fixed layering order.
	 */
	public void init_MAP(Scene mScene, Characters aChar) {
		count_heart = 0;
		count_namcham = 0;
		count_Sheild =0;
		
		addItemX = 1000;
		range = 400;
		addX = 1200;
		rangeItem = 300;
		this.mScene = mScene;
		this.aChar = aChar;
		// Puts the character on the ground line, which matches baseLand's y.
		aChar.y = 450;
		x = 0;
		x1 = 800;
		x3 = 294;
		
		light = new AnimatedSprite[4];
		light1 = new AnimatedSprite[4];
		
		lightX = new int[4];
		lightX1 = new int[4];

		
		this.bg_MAP1 = new AnimatedSprite(x, -Game.y_view,
				CRes.getTiledTextureRegion(CRes.IMG_BG_MAP1).clone());

		this.bg_MAP1_2 = new AnimatedSprite(x, 88-Game.y_view,
				CRes.getTiledTextureRegion(CRes.IMG_BG_MAP1_2).clone());

		this.bg_MAP11 = new AnimatedSprite(x1, -Game.y_view,
				CRes.getTiledTextureRegion(CRes.IMG_BG_MAP1).clone());

		this.bg_MAP1_21 = new AnimatedSprite(x1, 88-Game.y_view,
				CRes.getTiledTextureRegion(CRes.IMG_BG_MAP1_2).clone());

		this.eyes = new AnimatedSprite(296, 321,
				CRes.getTiledTextureRegion(CRes.IMG_EYE).clone());
		eyes.animate(400, true);
		
		// 12 - 423 - 256 - 474
		lightX[0] = 12;
		lightX[1] = 423;
		lightX[2] = 256;
		lightX[3] = 474;

		// The second light set starts one background width (800) to the right, in step with
		// bg_MAP11.
		lightX1[0] = lightX[0] + 800;
		lightX1[1] = lightX[1] + 800;
		lightX1[2] = lightX[2] + 800;
		lightX1[3] = lightX[3] + 800;

		light[0] = new AnimatedSprite(lightX[0], 88, CRes.getTiledTextureRegion(
				CRes.IMG_LIGHT).clone());
		light[1] = new AnimatedSprite(lightX[1], 88, CRes.getTiledTextureRegion(
				CRes.IMG_LIGHT).clone());
		light[2] = new AnimatedSprite(lightX[2], 262, CRes.getTiledTextureRegion(
				CRes.IMG_LIGHT).clone());
		light[3] = new AnimatedSprite(lightX[3], 262, CRes.getTiledTextureRegion(
				CRes.IMG_LIGHT).clone());

		// The x of 5000 is only temporary; draw positions these sprites from lightX1 every frame.
		light1[0] = new AnimatedSprite(5000, 88, CRes.getTiledTextureRegion(
				CRes.IMG_LIGHT).clone());
		light1[1] = new AnimatedSprite(5000, 88, CRes.getTiledTextureRegion(
				CRes.IMG_LIGHT).clone());
		light1[2] = new AnimatedSprite(5000, 262, CRes.getTiledTextureRegion(
				CRes.IMG_LIGHT).clone());
		light1[3] = new AnimatedSprite(5000, 262, CRes.getTiledTextureRegion(
				CRes.IMG_LIGHT).clone());

		// Add order sets draw order: back backgrounds first, then the lights, then the front
		// layers and eyes, so the lights sit between the two layers.
		mScene.getBottomLayer().addEntity(bg_MAP1);
		mScene.getBottomLayer().addEntity(bg_MAP11);

		for (int i = 0; i < 4; i++) {
			this.light[i].setRotationCenter(51, 21);
			mScene.getBottomLayer().addEntity(this.light[i]);

			this.light1[i].setRotationCenter(51, 21);
			mScene.getBottomLayer().addEntity(this.light1[i]);
		}

		mScene.getBottomLayer().addEntity(bg_MAP1_2);
		mScene.getBottomLayer().addEntity(bg_MAP1_21);
		mScene.getBottomLayer().addEntity(eyes);

		// One very wide unbreakable land serves as the floor for the whole run.
		baseLand = new Land(0,450,1000000,30,-1,Land.UNBREAKABLE,mScene);
		EnemyList = new LinkedList<Enemy>();	
		ItemList = new LinkedList<Items>();
		
		this.draw_bar();

	}

	/**
	 * Speed rises in steps of 0.5 for each 2500 px scrolled, capped at 7.0; for example, x_view
	 * 8000 gives 5.5. The calls below run in order: view, spawning, enemies, items, drawing and
	 * ground landing, character, bar.
	 */
	public void update() {
		if (Game.x_view > 15000) {
			aChar.v = 7.0f;
		} else if (Game.x_view > 12500) {
			aChar.v = 6.5f;
		} else if (Game.x_view > 10000) {
			aChar.v = 6.0f;
		} else if (Game.x_view > 7500) {
			aChar.v = 5.5f;
		} else if (Game.x_view > 5000) {
			aChar.v = 5.0f;
		} else if (Game.x_view > 2500) {
			aChar.v = 4.5f;
		} else {
			aChar.v = 4.0f;
		}
		//Enemy Effect//when go up-down
		updateView();
		addEnemy();
		UpdateListEnemy();
		updateListItem();
		draw();
		aChar.update();
		//Bar
		updateBar();

	}

	// ------------------------------------------------Update
		// Background
		public void draw() {
			// Once a copy is more than 800 px off the left edge, it jumps 1600 px ahead, past its
			// partner. For example, x 0 at x_view 801 becomes 1600.
			if ((x - Game.x_view) < -800)
				x += 1600;
			if ((x1 - Game.x_view) < -800)
				x1 += 1600;
			// The eyes reappear one screen width ahead as soon as their world x falls behind the
			// view.
			if ((x3 - Game.x_view) < 0) {
				x3 += 800;
			}
			// Each light swings 0.5 degrees per frame and reverses once it passes ±10, so from 10
			// it reaches 10.5 before turning back.
			for (int i = 0; i < 4; i++) {
				if (direct[i]) {
					rotate[i] += 0.5;
				} else if (!direct[i]) {
					rotate[i] -= 0.5;
				}
				if (rotate[i] > 10)
					direct[i] = false;
				if (rotate[i] < -10)
					direct[i] = true;

				// A light more than 105 px off screen moves 800 px past its twin; the else means
				// at most one set of an index moves per frame.
				if ((lightX[i] - Game.x_view) < -105) {
					lightX[i] = lightX1[i] + 800;
				} else if ((lightX1[i] - Game.x_view) < (-105)) {
					lightX1[i] = lightX[i] + 800;
				}

				light[i].setRotation(rotate[i]);
				light1[i].setRotation(rotate[i]);
			}
			// Paint
			// 1
			light[0].setPosition(lightX[0] - Game.x_view, 88-Game.y_view);
			light[1].setPosition(lightX[1] - Game.x_view, 88-Game.y_view);
			light[2].setPosition(lightX[2] - Game.x_view, 262-Game.y_view);
			light[3].setPosition(lightX[3] - Game.x_view, 262-Game.y_view);

			// 2

			light1[0].setPosition(lightX1[0] - Game.x_view, 88-Game.y_view);
			light1[1].setPosition(lightX1[1] - Game.x_view, 88-Game.y_view);
			light1[2].setPosition(lightX1[2] - Game.x_view, 262-Game.y_view);
			light1[3].setPosition(lightX1[3] - Game.x_view, 262-Game.y_view);

			bg_MAP1.setPosition(x - Game.x_view, -Game.y_view);
			bg_MAP11.setPosition(x1 - Game.x_view, -Game.y_view);
			bg_MAP1_2.setPosition(x - Game.x_view, 88-Game.y_view);
			bg_MAP1_21.setPosition(x1 - Game.x_view, 88-Game.y_view);
			// 3
			eyes.setPosition(x3 - Game.x_view, 322-Game.y_view);
			// When the character is touching the base land with negative v_y, it lands: the jump
			// timer and velocities are cleared and y snaps to the land. It stands if v_y was below
			// -10 and runs otherwise.
			int k = baseLand.Enemy2Land(aChar);
			switch(k)
		      {
			case Land.ON_LAND:
				if(aChar.v_y <0)
				{		
					aChar.t = 0;
					if(aChar.v_y <-10)
					aChar.state = Characters.STAND;
					else
					aChar.state = Characters.RUN;
					aChar.v0 = 0;
					aChar.v_y = 0;
					aChar.y = (int) baseLand.aBody.getY();
				}
				break;
			default:
				break;
			  }
		}

		// ---------------------------------------------Add Enemy
		public void addEnemy() {
			// An enemy spawns when its spawn x comes within 900 px of the view's left edge. The
			// gap used is the previous roll, and the new roll grows with speed: at v 5 it is
			// get_random(200, 400) plus 100.
			if (Game.x_view + 900 > addX) {
				EnemyList.add(new Enemy(mScene, addX, 450, listEnemy[Game.get_random(0, listEnemy.length-1)], view));
				
				addX += range;
				range = Game.get_random(200, 400) + 20 * aChar.v;		
			}
			// Items use the same cursor scheme with an 850 px lead.
			if(Game.x_view + 850 > addItemX)
			{
				int type=Items.MONEY;
				// Rolls below 90 give money, 90 to 92 heart, 93 to 96 shield and the rest NAMCHAM.
				// Each counter increments even when its cap turns the item back into money.
				int tmp = Game.get_random(1,100);
				if(tmp < 90)
				{
					type = Items.MONEY;
				}
				else if(tmp < 93)
				{
					type = Items.HEART;
					count_heart ++;
					if(count_heart>MAX_HEART)
					{
						type = Items.MONEY;
					}
				}
				else if(tmp < 97)
				{
					type = Items.SHELD;
					count_Sheild ++;
					if(count_Sheild>MAX_SHEILD)
					   type = Items.MONEY;
				}
				else
				{
					type = Items.NAMCHAM;
					count_namcham ++;
					if(count_namcham>MAX_NAMCHAM)
					{
						type = Items.MONEY;
					}
				}
				Items	aItem = new Items(mScene, type, addItemX,
						Game.get_random(350, 450),view);
				// If the new item overlaps an enemy's box, it is lifted above that enemy; only the
				// first overlapping enemy counts.
				for (int i = 0; i < EnemyList.size(); i++) 
				{
      				Enemy aEnemy = EnemyList.get(i);
					Body eBody = new Body(aEnemy.aBody.getX(), aEnemy.aBody
							.getY() - aEnemy.aBody.getH(), aEnemy.aBody.getW(),
							aEnemy.aBody.getH());
					if (Body.checkTouch(eBody, aItem.aBody)) {
						aItem.aBody.setY(aItem.aBody.getY() - aEnemy.aBody.getH() + 1);
						break;
					}
				}
				ItemList.add(aItem);			
				addItemX += rangeItem;
				// The next item gap is get_random(50, 150) plus 10 per unit of speed.
				rangeItem = Game.get_random(50, 150)+10*aChar.v; 
			}
		}
		// -------------------------------------------Manage Items
		public void updateListItem()
		{
			// The index advances only when nothing was removed, because remove shifts later items
			// down into slot i.
			for (int i = 0; i < ItemList.size();) 
			{
				Items aItem = ItemList.get(i);
				// While isNamCham is set, every item still in NORMAL state gets isHut set.
				if ((aChar.isNamCham) && aItem.state == Items.NORMAL)
					aItem.isHut = true;
				aItem.update();
				if (aItem.state == Items.NORMAL) 
				{
					if (aItem.check2Char(aChar)) 
					{
						// Marking the item EATEN first means the reward below is applied once per
						// item.
						aItem.state = Items.EATEN;
						switch (aItem.type) 
						{
						case Items.MONEY:
							aChar.score += 100;
						
							break;
						case Items.HEART:
                            // Heart gain is 100 plus 25 per heartLevel (level 2 gives 150),
                            // clamped to MAX_HEART.
                            aChar.heart += 100 + GameView.aPlayer.heartLevel*25;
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
						}
					}
				} 
				// Items more than 100 px past the left edge are removed and released.
				if (aItem.aBody.getX() - Game.x_view < -100) 
				{
					ItemList.remove(i);
					aItem.release();
				} else
					i++;
			}
		}
		// ------------------------------------------------Manage Enemy
		public void UpdateListEnemy()
	{
		// checking stops later enemies in the same frame from affecting the character once one has
		// supported or blocked it; every enemy is still updated and culled.
		boolean checking = false;
		for (int i = 0; i < EnemyList.size();) 
		{
			Enemy aEnemy = EnemyList.get(i);
			aEnemy.update();
			if(checking == false)
			{
			int check = aEnemy.Enemy2Land(Game.aChar);
			switch(check)
			{
			case Enemy.ON_LAND:
				if(aEnemy.state == Enemy.NORMAL)
				{
					// A shield breaks a breakable enemy underfoot for 100 points; this break
					// leaves the switch without setting checking.
					if((aChar.isSheild == true) && (aEnemy.type == Enemy.BREAKABLE))
					{
						aEnemy.state = Enemy.BREAK;
						aChar.score += 100;
						break;
					}
					// Landing on a non-animated enemy puts the character's y at the enemy's top (y
					// minus height).
					if((aEnemy.isAnimated == false) && aChar.v_y <0)
				{
						aChar.t = 0;
						aChar.state = Characters.RUN;
						aChar.v0 = 0;
						aChar.v_y = 0;
						aChar.y = (int) aEnemy.aBody.getY()-aEnemy.aBody.getH();
				}
				}
				checking = true;
				break;
			// In UNDER_LAND contact, a breakable enemy is broken by a shield or a hit state.
			// Otherwise an animated NORMAL enemy costs 5 heart and puts the character in VAP1.
			case Enemy.UNDER_LAND:
				if(aEnemy.type == Enemy.BREAKABLE)
				{
					if(aChar.isSheild)
					{
						aEnemy.state = Enemy.BREAK;
						aChar.score += 100;
					}
					else
					{
						if(aEnemy.isAnimated && aEnemy.state == Enemy.NORMAL)
						{
							if(aChar.state == Characters.RUN_HIT || aChar.state == Characters.JUMP_HIT)
							{
								aEnemy.state = Enemy.BREAK;
								aChar.score += 100;
							}
							else
							{
								aChar.heart -= 5;
				                if(aChar.state != Characters.VAP1)
				                   aChar.state = Characters.VAP1;
							}
						}
					}
					
				}
				else if (aEnemy.type == Enemy.UNBREAKABLE)
				{
					// An unbreakable enemy slows the character by 2 and costs score equal to the
					// new speed. It also pushes the character back so its right edge overlaps the
					// enemy by 10 px.
					aChar.v -= 2;
					aChar.score -= aChar.v;
					aChar.x = (int) (aEnemy.aBody.getX()-Characters.WIDTH+10);
					checking = true;
				}
				break;
			}
			}
			//When Char jump and conflict Enemy
			if(!checking)
			{
				// With no support from this or an earlier enemy, a character above the ground in a
				// grounded state is switched to JUMP so it falls.
				if(aChar.y <450 && (aChar.state == Characters.RUN || aChar.state == Characters.TRUOT || aChar.state == Characters.STAND))
				{
					aChar.state = Characters.JUMP;
				}
				
			}
			// Enemies 100 px behind the view are removed; the index advances only otherwise, as in
			// updateListItem.
			if (aEnemy.aBody.getX() + 100 < Game.x_view) 
			{
				EnemyList.remove(i);
				aEnemy.release();
			} else
				i++;					
		}
	}
		
		// ---------------------------------------------------Update Effect
		// Character Go Down Effect
		public void updateView() {
			// The view speeds up by aView each frame while moving (0.1, 0.2, 0.3…). It moves up
			// when the character is above y_view+400 and down when below y_view+430, clamped to
			// 0..65; inside that band tView resets.
			if ((Game.y_view + 400) > aChar.y) {
				tView += 1;
				float v = aView * tView;
				Game.y_view -= v;
				if (Game.y_view < 0) {
					Game.y_view = 0;
					tView = 0;
				}
			} else if ((Game.y_view + 430) < aChar.y) {
				tView += 1;
				float v = aView * tView;
				Game.y_view += v;
				if (Game.y_view > 65) {
					Game.y_view = 65;
					tView = 0;
				}
			} else {
				tView = 0;
			}
		}

		@Override
		public void doTouch() {
			// Only an active (unlocked) map starts play: it sets the mode and tells ChoseMap to
			// close.
			if (isActive) {
				Game.play_mode = Game.MAP1;
				ChoseMap.state = ChoseMap.CLOSING;
				ChoseMap.direct =1;
			}
		}

		// Bar
		public void draw_bar()
		{
			// Draw
		this.play_bar = new AnimatedSprite(0, 0, CRes
						.getTiledTextureRegion(CRes.IMG_PLAY_BAR).clone());
		// Width 1 is the empty progress bar; updateBar widens it as the level scrolls.
		this.runTime = new AnimatedSprite(30, 29, CRes
						.getTiledTextureRegion(CRes.IMG_RUNTIME).clone());
		this.runTime.setWidth(1);
		this.icon = new AnimatedSprite(10, 12, CRes
						.getTiledTextureRegion(CRes.IMG_ICON_RUN).clone());
		this.blood = new AnimatedSprite(282, 17, CRes
						.getTiledTextureRegion(CRes.IMG_BLOOD).clone());
		mScene.getBottomLayer().addEntity(this.play_bar);
		mScene.getBottomLayer().addEntity(this.runTime);
		mScene.getBottomLayer().addEntity(this.icon);
		mScene.getBottomLayer().addEntity(this.blood);
		}
		public void updateBar()
		{
			// This clamps Game.x_view itself, not just the bar. Progress is x_view*214/X_MAX, so
			// x_view 10000 gives 107 px.
			if(Game.x_view > X_MAX)
			Game.x_view = X_MAX;
		float w = Game.x_view*214/X_MAX;
	    runTime.setWidth(w);
	    // Blood bar width is proportional to heart, 217 px at MAX_HEART.
	    blood.setWidth(((Game.aChar.heart*217)/Characters.MAX_HEART));
	    // The run icon rides the end of the progress bar.
	    icon.setPosition(10+w, 12);
		}
		
		public void updateRate(){
			this.updateMap();
			// Searching from the top rank down finds the highest threshold strictly exceeded; a
			// Score at or below 20000 leaves rate unchanged.
			for(int i = 4;i>=0;i--)
			{
				if(this.Score > RANKSCORE[i])
				{
					this.rate = i+1;
					break;
				}
			}
		}
		// Release
		public void releasePlaybar() {
			// Each HUD sprite is detached from the scene and then has its texture buffer unloaded.
			mScene.getBottomLayer().removeEntity(this.play_bar);
			GameView.unloadTextureBufferSprite(this.play_bar);

			mScene.getBottomLayer().removeEntity(this.runTime);
			GameView.unloadTextureBufferSprite(this.runTime);

			mScene.getBottomLayer().removeEntity(this.icon);
			GameView.unloadTextureBufferSprite(this.icon);

			mScene.getBottomLayer().removeEntity(this.blood);
			GameView.unloadTextureBufferSprite(this.blood);

		}
		public void releaseList()
		{
			// Drains each list from the head, releasing every enemy and item.
			while(EnemyList.size()>0)
			{
				Enemy aEnemy = EnemyList.remove();
				aEnemy.release();
			}
			while(ItemList.size()>0)
			{
				Items aEnemy = ItemList.remove();
				aEnemy.release();
			}
		}
		/**
		 * Tears down the background, eyes, lights, HUD and all live enemies and items.
		 */
		public void release()
		{
			mScene.getBottomLayer().removeEntity(this.bg_MAP1);
			GameView.unloadTextureBufferSprite(this.bg_MAP1);

			mScene.getBottomLayer().removeEntity(this.bg_MAP1_2);
			GameView.unloadTextureBufferSprite(this.bg_MAP1_2);

			mScene.getBottomLayer().removeEntity(this.bg_MAP11);
			GameView.unloadTextureBufferSprite(this.bg_MAP11);

			mScene.getBottomLayer().removeEntity(this.bg_MAP1_21);
			GameView.unloadTextureBufferSprite(this.bg_MAP1_21);

			mScene.getBottomLayer().removeEntity(this.eyes);
			GameView.unloadTextureBufferSprite(this.eyes);

			for (int i = 0; i < 4; i++) 
			{
                mScene.getBottomLayer().removeEntity(this.light[i]);
                GameView.unloadTextureBufferSprite(this.light[i]);

				mScene.getBottomLayer().removeEntity(this.light1[i]);
				 GameView.unloadTextureBufferSprite(this.light1[i]);

			}
			this.releasePlaybar();
			this.releaseList();
		}

	@Override
	public void add2Scene(Scene mScene) {
		// Re-attaches the existing sprites in the same order as init_MAP, so the layering is
		// unchanged on the new scene.
		this.mScene = mScene;
		mScene.getBottomLayer().addEntity(this.bg_MAP1);
		mScene.getBottomLayer().addEntity(this.bg_MAP11);
        for (int i = 0; i < 4; i++) 
        {
			mScene.getBottomLayer().addEntity(this.light[i]);
			mScene.getBottomLayer().addEntity(this.light1[i]);    	
        }
		mScene.getBottomLayer().addEntity(this.bg_MAP1_2);
		mScene.getBottomLayer().addEntity(this.bg_MAP1_21);
		mScene.getBottomLayer().addEntity(this.eyes);
		
		mScene.getBottomLayer().addEntity(this.play_bar);
		mScene.getBottomLayer().addEntity(this.runTime);
		mScene.getBottomLayer().addEntity(this.icon);
		mScene.getBottomLayer().addEntity(this.blood);
		// Live enemies and items are attached too, so a run resumes where it was.
		for(int i=0;i<EnemyList.size();i++)
		{
			EnemyList.get(i).add2Scene(mScene);
		}
        for(int i=0;i<ItemList.size();i++)
        {
        	ItemList.get(i).add2Scene(mScene);
        }
	}
}
