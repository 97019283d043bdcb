/*
 * Runs one side-scrolling level: init_MAP builds a parallax background, a rain overlay, an endless
 * floor and a progress bar in the scene. After that, update is called each frame to set the
 * character's speed from Game.x_view, spawn ground segments, obstacles and pickups ahead of the
 * view, resolve collisions, scroll the layers and redraw the bar. EnemyList and ItemList hold the
 * live obstacles and pickups; entries are pruned once they fall behind the view and are drained by
 * release. State is shared with Game through static fields such as Game.x_view, Game.y_view and
 * Game.aChar. init_MAP must run before update, add2Scene or release, because those use the sprites
 * and lists it creates.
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

public class Map3 extends Map {

	/**
	 * Per-run caps on how many hearts, magnets and shields addEnemy may spawn; init_MAP resets the
	 * matching count_ fields to zero.
	 */
	public static final int MAX_HEART = 1;
	public static final int MAX_NAMCHAM = 2;
	public static final int MAX_SHEILD = 3;
	/**
	 * Ascending score thresholds that updateRate maps to rates 1 to 5.
	 */
	public static final int[] RANKSCORE = new int[]{20000, 24000, 27000,31000, 40000};
	/**
	 * View distance where background scrolling stops and the progress bar is full.
	 */
	public static final int X_MAX =20000;
	/**
	 * World x at which addEnemy spawns the next item; it advances by rangeItem after each spawn.
	 */
	public	int addItemX = 1000;//can cd them item khi iem xa qua se dc add item;
	Scene mScene;
	Characters aChar;
	public LinkedList<Enemy> EnemyList;
	public LinkedList<Items> ItemList;
	/**
	 * Kinds from which add_land picks one at random to place on each new ground segment.
	 */
	int	listEnemy []={Enemy.CAN_CAU,Enemy.CONG_AN,Enemy.MAFIA};
	private Land baseLand;
	float range = 400;
	float rangeItem = 300;
	int count_heart ;
	int count_namcham ;
	int count_Sheild ;
	public Map3(Scene mScene, float x, float y, String name, int rate,
			boolean active, int image, int imageLock, GameView view, int score) {
		super(mScene, x, y, name, rate, active, image, imageLock, view, score);
	}
	
	/**
	 * Resets the spawn counters and cursors so a replayed run starts like a fresh one. baseLand is
	 * a 1,000,000 px wide unbreakable strip at y 458 that serves as the floor.
	 */
	public void init_MAP(Scene mScene, Characters aChar){
		count_heart = 0;
		count_namcham = 0;
		count_Sheild = 0;
		addItemX = 1000;
		range = 400;
		addX = 1200;
		rangeItem = 300;
		landX = 1000;
		rangeLand = 210;
		this.mScene = mScene;
		this.aChar = aChar;
		this.aChar.y = 200;
		this.aChar.v =4.0f;
		baseLand= new Land(0, 458,
				1000000, 30, -1,Land.UNBREAKABLE, mScene);
		EnemyList = new LinkedList<Enemy>();
		ItemList = new LinkedList<Items>();
		
		// Six rain sprites in a 3 by 2 grid of 300 px cells; for example, i = 4 gives (300, 300).
		// They go on layer 1, so they draw over the bottom-layer scenery.
		mua= new AnimatedSprite[6];
		for(int i=0; i< mua.length;i++){
			mua[i] = new AnimatedSprite(300*(i%3), (300)*(i/3),
					CRes.getTiledTextureRegion(CRes.IMG_MAP3_MUA).clone());
			mua[i].animate(300, true);
			mScene.getLayer(1).addEntity(mua[i]);
		}
		
		// Each scrolling strip has a twin 800 px to its right, so the pair keeps the screen
		// covered while they wrap.
		bg =  new AnimatedSprite(0, 0,
				CRes.getTiledTextureRegion(CRes.IMG_MAP3_BG).clone());
		bg_1=  new AnimatedSprite(800, 0,
				CRes.getTiledTextureRegion(CRes.IMG_MAP3_BG).clone());
		layer1=  new AnimatedSprite(0, 0,
				CRes.getTiledTextureRegion(CRes.IMG_MAP3_BG_LAYER1).clone());
		layer1_1=  new AnimatedSprite(800, 0,
				CRes.getTiledTextureRegion(CRes.IMG_MAP3_BG_LAYER1).clone());
		layer2=  new AnimatedSprite(0, 0,
				CRes.getTiledTextureRegion(CRes.IMG_MAP3_DUONGRAY_LAYER3).clone());
		layer2_1=  new AnimatedSprite(800, 0,
				CRes.getTiledTextureRegion(CRes.IMG_MAP3_DUONGRAY_LAYER3).clone());
		cay1 = new AnimatedSprite( 500, 230, CRes
				.getTiledTextureRegion(CRes.IMG_MAP3_CAY1_LAYER3).clone());
		cay2 = new AnimatedSprite( 1000, 225, CRes
				.getTiledTextureRegion(CRes.IMG_MAP3_CAY2_LAYER3).clone());
		quangcao1 = new AnimatedSprite( 800, 100, CRes
				.getTiledTextureRegion(CRes.IMG_MAP3_QUANGCAO_LAYER2).clone());
		quangcao2 = new AnimatedSprite( 2000, 200, CRes
				.getTiledTextureRegion(CRes.IMG_MAP3_QUANGCAO_LAYER2_1).clone());
		
		// Add order is draw order: sky, then layer1, billboards, trees, and the road strip last,
		// on top.
		mScene.getBottomLayer().addEntity(bg);
		mScene.getBottomLayer().addEntity(bg_1);
		mScene.getBottomLayer().addEntity(layer1);
		mScene.getBottomLayer().addEntity(layer1_1);
		mScene.getBottomLayer().addEntity(quangcao1);
		mScene.getBottomLayer().addEntity(quangcao2);
		mScene.getBottomLayer().addEntity(cay1);
		mScene.getBottomLayer().addEntity(cay2);
		mScene.getBottomLayer().addEntity(layer2);
		mScene.getBottomLayer().addEntity(layer2_1);
		
		draw_bar();
	}

	/**
	 * Speed rises in steps with distance: for example, x_view 3000 gives 5.5 and x_view 12000
	 * gives 7. This overwrites the 4.0 set in init_MAP on the first frame. Spawning and collision
	 * run before draw, so draw's floor check sees the state left by UpdateListEnemy.
	 */
	public void update() {
		if(Game.x_view >15000){
			aChar.v =7.5f;
		}else if(Game.x_view >10000){
			aChar.v =7f;
		}else if(Game.x_view >5000){
			aChar.v =6f;
		}else if(Game.x_view >2500){
			aChar.v = 5.5f;
		}else aChar.v =5f;
		addEnemy();
		add_land();
		UpdateListEnemy();
		updateListItem();
		draw();
		aChar.update();
		updateBar();
	}

	/**
	 * Layers move at different rates for parallax: the sky 0.5 px, the hills and props 1 px, and
	 * the road at aChar.v per frame. Each one jumps back to the right once it is fully off the
	 * left edge, and every y is offset by Game.y_view.
	 */
	public void draw() {
		// Past X_MAX the scenery and camera freeze, but the floor landing check below still runs.
		if(Game.x_view<X_MAX){
		updateView();
		bg.setPosition(bg.getX() - 0.5f, 0 - Game.y_view);
		if (bg.getX() <= -bg.getWidth()) {
			bg.setPosition(bg.getWidth(), 0 - Game.y_view);
		}
		bg_1.setPosition(bg_1.getX() - 0.5f, 0 - Game.y_view);
		if (bg_1.getX() <= -800) {
			bg_1.setPosition(800, 0 - Game.y_view);
		}
		layer1.setPosition(layer1.getX() - 1f, 229 - Game.y_view);
		if (layer1.getX() <= -layer1.getWidth()) {
			layer1.setPosition(800, 229 - Game.y_view);
		}
		layer1_1.setPosition(layer1_1.getX() - 1f, 229 - Game.y_view);
		if (layer1_1.getX() <= -layer1_1.getWidth()) {
			layer1_1.setPosition(800, 229 - Game.y_view);
		}
		
		cay1.setPosition(cay1.getX() - 1f, 230 - Game.y_view);
		if (cay1.getX() <= -cay1.getWidth()) {
			cay1.setPosition(1200+1000, 230 - Game.y_view);
		}
		
		cay2.setPosition(cay2.getX() - 1f, 225 - Game.y_view);
		if (cay2.getX() <= -cay2.getWidth()) {
			cay2.setPosition(500 + 1000, 225 - Game.y_view);
		}
		quangcao1.setPosition(quangcao1.getX() - 1f, 130 - Game.y_view);
		if (quangcao1.getX() <= -quangcao1.getWidth()) {
			quangcao1.setPosition(1200+1000, 130 - Game.y_view);
		}
		quangcao2.setPosition(quangcao2.getX() - 1f, 230 - Game.y_view);
		if (quangcao2.getX() <= -quangcao2.getWidth()) {
			quangcao2.setPosition(1200+1000, 230 - Game.y_view);
		}
		layer2.setPosition(layer2.getX() - aChar.v, 458- Game.y_view);
		if (layer2.getX() <= -layer2.getWidth()) {
			layer2.setPosition(layer2.getWidth(), 458- Game.y_view);
		}
		layer2_1.setPosition(layer2_1.getX() - aChar.v, 458- Game.y_view);
		if (layer2_1.getX() <= -layer2_1.getWidth()) {
			layer2_1.setPosition(layer2_1.getWidth(), 458- Game.y_view);
		}
		}
		// Landing on the floor is resolved only in airborne or hit states while v_y <= 0. A hard
		// landing (v_y below -9, for example -12) gives STAND, any other gives RUN, and VAP1 keeps
		// its state.
		int k = baseLand.Enemy2Land(aChar);
		switch (k) {
		case Land.ON_LAND: // character on top of the ground
			if ((aChar.state == Characters.VAP1 || aChar.state == Characters.JUMP
					|| aChar.state == Characters.JUMP2 || aChar.state == Characters.JUMP_HIT)
					&& aChar.v_y <= 0) {

				aChar.t = 0;
				if (aChar.state!= Characters.VAP1) {
				if (aChar.v_y < -9) {
					aChar.state = Characters.STAND;
				} else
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

	/**
	 * Spawns pickups once addItemX comes within 850 px of the view's left edge. The roll i picks
	 * money below 90, a heart from 90 to 92, a shield from 93 to 96, and a magnet otherwise. A
	 * counter grows even when a capped item is turned into money, so with MAX_HEART 1 the second
	 * heart roll yields money.
	 */
	public void addEnemy(){
		//add item; types: 0 score, 1 heart, 2 magnet, 3 shield
		if(Game.x_view +850>addItemX){
			int type = Items.MONEY;
			int i= Game.get_random(1, 100);
			if(i<90){
				type  = Items.MONEY;
			}else if(i<93) {
				type = Items.HEART;
				count_heart ++;
				if(count_heart >MAX_HEART){
					type  = Items.MONEY;
				}
			}else 
				if(i<97){
					type = Items.SHELD;
					count_Sheild ++;
					if(count_Sheild>MAX_SHEILD)
						type  = Items.MONEY;
				}else {
					type = Items.NAMCHAM;
					count_namcham ++;
					if(count_namcham >MAX_NAMCHAM)
						type  = Items.MONEY;
				}


			Items aItem = new Items(mScene, type ,addItemX,Game.get_random(200, 300), view);
			// Each enemy's box is rebuilt shifted up by its height, since its body y is treated as
			// the bottom edge. On the first overlap the item is lifted 60 px.
			for(int j =0 ;j<EnemyList.size();j++){
				Enemy aEnemy =EnemyList.get(j);
				Body eBody = new Body(aEnemy.aBody.getX(), aEnemy.aBody.getY()-aEnemy.aBody.getH(), aEnemy.aBody.getW(), aEnemy.aBody.getH());
				if(Body.checkTouch(eBody, aItem.aBody)){
					aItem.aBody.setY(aItem.aBody.getY()-60);
					break;
				}
			}

			ItemList.add(aItem);
			addItemX +=rangeItem;
			// The next gap is 50 to 150 px plus ten times the speed; at v 6 this is 110 to 210 px.
			rangeItem =Game.get_random(50, 150) + 10 *aChar.v;
		}
	}
	
	/**
	 * The index loop only advances when nothing was removed, so no item is skipped after a
	 * removal. While the magnet is active, every uneaten item gets isHut set before its update.
	 */
	public void updateListItem() {
		int i = 0;
		while (i < ItemList.size()) {
			Items aItem = ItemList.get(i);
			if (aChar.isNamCham==true && aItem.state == Items.NORMAL){
				aItem.isHut = true;
			}
			aItem.update();
			if (aItem.state == Items.NORMAL) {
				if (aItem.check2Char(aChar)) {
					aItem.state = Items.EATEN;

					switch (aItem.type) {
					case Items.MONEY:
						aChar.score += 100;
						break;
					case Items.HEART:
						// A heart restores 100 plus 25 per heartLevel and is clamped to
						// Characters.MAX_HEART; for example, level 2 restores 150.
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
			}
			// Items more than 100 px left of the view are dropped and released.
			if (aItem.aBody.getX() - Game.x_view < -100) {
				ItemList.remove(i);
				aItem.release();
				continue;
			}

			i++;
		}
	}
	
	/**
	 * checking records whether any enemy supported or blocked the character this frame. If none
	 * did, a running, sliding or standing character is switched to JUMP so that it falls.
	 */
	public void UpdateListEnemy() {
		int i = 0;
		boolean checking = false;
		int check = 0;
		while (i < EnemyList.size()) {
			Enemy aEnemy = EnemyList.get(i);
			aEnemy.update();
			check = aEnemy.Enemy2Land(Game.aChar);
			switch (check){
			// Standing on an enemy: with a shield, a breakable enemy breaks for 100 points.
			// Otherwise, a non-animated enemy acts as a platform: a falling character lands on it,
			// with its y set to the enemy's top, and an attack jump continues as RUN_HIT.
			case Enemy.ON_LAND: // character on top of the enemy
				if (aEnemy.state == Enemy.NORMAL) {
					if (aChar.isSheild && aEnemy.type == Enemy.BREAKABLE) {
						aEnemy.state = Enemy.BREAK;
						aChar.score += 100;
						break;
					}
					else {
					if (aEnemy.isAnimated) {
					}else{
						if(aChar.v_y<0){
							aChar.t = 0;
							if (aChar.state == Characters.JUMP_HIT){
								aChar.state= Characters.RUN_HIT;
							}else{
								if (aChar.v_y < -10)
									aChar.state = Characters.STAND;
								else 
									aChar.state = Characters.RUN;
							}
							aChar.v0 = 0;
							aChar.v_y = 0;
							aChar.y = (int) aEnemy.aBody.getY()
									- aEnemy.aBody.getH();
						}
					}
					}
				}
				checking = true;
				break;

			// Side contact. With a shield, a breakable enemy breaks with no score. Without one, an
			// attack state breaks a normal enemy for 100 points.
			case Enemy.UNDER_LAND: // character hits the enemy from the side
				if (aEnemy.type == Enemy.BREAKABLE) {
					if(aChar.isSheild){
						aEnemy.state = Enemy.BREAK;
					}else{						
					if (aEnemy.isAnimated && aEnemy.state == Enemy.NORMAL) {
						if (aChar.state == Characters.RUN_HIT || aChar.state == Characters.JUMP_HIT) {
							aEnemy.state = Enemy.BREAK;
							aChar.score += 100;
						} else {
							// Touching an animated enemy costs 5 heart per frame of contact and
							// forces VAP1.
							aChar.heart -= 5;
							if(aChar.state != Characters.VAP1){
								aChar.state = Characters.VAP1;
							}
							
					}
					} else if (!aEnemy.isAnimated
							&& aEnemy.state == Enemy.NORMAL) {
						if (aChar.state == Characters.RUN_HIT || aChar.state == Characters.JUMP_HIT) {
							aEnemy.state = Enemy.BREAK;
							aChar.score += 100;
						} else if (aEnemy.state != Enemy.BREAK && aChar.state != Characters.VAP) {
							// Touching a non-animated enemy costs 50 once: VAP blocks a repeat,
							// and the enemy is set to FALL.
							aChar.heart -= 50;
							aChar.state = Characters.VAP;
							aEnemy.state = Enemy.FALL;
							checking = true;
						}
					}
				}
				}else if(aEnemy.type == Enemy.UNBREAKABLE){
					// Sliding (TRUOT) passes under a CAN_CAU. Any other contact with an
					// unbreakable enemy costs 2 speed and that much score, and pushes the
					// character back to the enemy's left edge. update restores the speed on the
					// next frame.
					if(aChar.state == Characters.TRUOT && aEnemy.kind == Enemy.CAN_CAU){
						
					}else{
						aChar.v -=2;
						aChar.score -=aChar.v;
						aChar.x = ((int)(aEnemy.aBody.getX()-Characters.WIDTH+10));
					}
					checking = true;
				}
				break;

			default:
				break;
			}

			
			// Enemies more than 900 px behind the view are removed and released.
			if (aEnemy.aBody.getX() + 900 < Game.x_view) {
				EnemyList.remove(i);
				aEnemy.release();
				continue;
			}
			i++;
		}
		if (!checking) {
			if (aChar.state == Characters.RUN || aChar.state == Characters.TRUOT 
					|| aChar.state == Characters.STAND) {
				aChar.state =Characters.JUMP;
			}
		}
	}
	/**
	 * Frames the camera has been moving; it drives the camera's acceleration and is reset when the
	 * camera settles or hits a limit.
	 */
	public static int tView = 0;
	public static float aView = 0.1f;
	/**
	 * The camera holds still while the character's y stays between y_view + 230 and y_view + 300.
	 * Outside that band it accelerates by aView per frame, so three frames move it 0.1 + 0.2 + 0.3
	 * = 0.6 px. It is clamped to 0 to 65.
	 */
	public void updateView(){
		if(Game.y_view +230 > aChar.y){
			tView ++;
			float v = aView * tView;
			Game.y_view -=v;
			if(Game.y_view<0){
				Game.y_view = 0;
				tView = 0;
			}
		}else if (Game.y_view +300 < aChar.y){
			tView ++;
			float v = aView * tView;
			Game.y_view +=v;
			if(Game.y_view > 465-400 ) {
				Game.y_view = 465-400;
				tView = 0;
			}
		}else{
			tView = 0;
		}
	}
	
	 /**
	  * Choosing this map on the map screen works only while it is active: it sets the play mode
	  * and starts the chooser's closing transition.
	  */
	 @Override
	 public void doTouch(){ 
		 if(isActive){
			 Game.play_mode = Game.MAP3;
			 ChoseMap.state = ChoseMap.CLOSING;
			 ChoseMap.direct = 1;
		 }
	 }

	 AnimatedSprite play_bar ;
	 AnimatedSprite blood ; 
	 AnimatedSprite runTime; 
	 AnimatedSprite icon ;
	 
	 /**
	  * runTime starts 1 px wide and is stretched by updateBar.
	  */
	 public void draw_bar() {
		 play_bar = new AnimatedSprite(0, 0, CRes
					.getTiledTextureRegion(CRes.IMG_PLAY_BAR).clone());
			runTime =new AnimatedSprite(30, 29, CRes.getTiledTextureRegion(CRes.IMG_RUNTIME).clone());
			runTime.setWidth(1);
		icon = new AnimatedSprite(10,12, CRes
				.getTiledTextureRegion(CRes.IMG_ICON_RUN).clone());
		blood = new AnimatedSprite(282, 17, CRes
				.getTiledTextureRegion(CRes.IMG_BLOOD).clone());
		
		mScene.getBottomLayer().addEntity(play_bar);
		mScene.getBottomLayer().addEntity(runTime);
		 mScene.getBottomLayer().addEntity(icon);
		 mScene.getBottomLayer().addEntity(blood);
	}
	 
	 /**
	  * Clamping Game.x_view here changes the shared value itself. The bar is 214 px at X_MAX
	  * (x_view 10000 gives 107), the run icon rides its right end, and the blood bar is 217 px at
	  * full heart.
	  */
	 public void updateBar(){
		 if(Game.x_view>X_MAX)Game.x_view = X_MAX;
		float w = Game.x_view *214/ X_MAX ;
		runTime.setWidth(w);
		blood.setWidth(Game.aChar.heart *217/ Characters.MAX_HEART);
		icon.setPosition(10+w, 12f);
	}
	 
		/**
		 * updateMap runs first, then the thresholds are scanned from the highest down. For
		 * example, Score 25000 first exceeds 24000, so rate becomes 2; a Score of 20000 or less
		 * leaves rate as it was.
		 */
		public void updateRate(){
			updateMap();
			for(int i=4;i>=0;i--){
				if(Score>RANKSCORE[i]){
					rate = i+1;
					break;
				}
			}
		}
		
			static float [] rotate = new float []{0f,5f,10f,-5f};
			static boolean [] direct = new boolean[]{true,true,false,true};
		public int landX = 1000;
		static int addX = 1200;
		
		public  int rangeLand = 210;
		/**
		 * When landX comes within 900 px of the view, a ground segment of kind 10 or 11 is added
		 * at y 458. A random obstacle is placed on top of it, between 20 px in from its left edge
		 * and 40 px short of its right edge.
		 */
		public void add_land() {
			if(landX<Game.x_view+900){
				Enemy aLand = new Enemy(mScene, landX, 458, Game.get_random(10, 11), view);
				EnemyList.add(aLand);
				Enemy  landItem = new Enemy(mScene, Game.get_random((int)aLand.aBody.getX() +20, (int)aLand.aBody.getX()-40+aLand.aBody.getW()), (int)(aLand.aBody.getY()-aLand.aBody.getH()),
						listEnemy[Game.get_random(0, listEnemy.length-1)], view);
				if(landItem.kind == Enemy.CAN_CAU){
					// A CAN_CAU is instead pinned 300 px into the segment and 40 px above the
					// ground line.
					landItem.aBody.setX(aLand.aBody.getX()+300);
					landItem.aBody.setY(aLand.aBody.getY() -40);
				}			
					EnemyList.add(landItem);
				landX+=aLand.aBody.getW() + rangeLand;
					// landX moves past the segment plus the gap. A kind-12 enemy is placed in the
					// gap, 100 to rangeLand - 100 px before the new landX.
					EnemyList.add(new Enemy(mScene, landX-Game.get_random(100, rangeLand -100), 458, 12, view));//them thit
			
				// The next gap is 500 to 700 px plus 20 times the speed; at v 6 it is 620 to 820
				// px.
				rangeLand = (int) (Game.get_random(500, 700) +aChar.v * 20);
			}
		}
		/**
		 * Detaches the four bar sprites from the scene and unloads them through GameView.
		 */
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
		
		AnimatedSprite bg;AnimatedSprite bg_1;AnimatedSprite layer1;
		AnimatedSprite layer1_1;	AnimatedSprite layer2;AnimatedSprite layer2_1;
		AnimatedSprite cay1 ;
		AnimatedSprite cay2 ;
		AnimatedSprite quangcao1 ;
		AnimatedSprite quangcao2 ;
		AnimatedSprite [] mua;
		/**
		 * Drains both lists from the head, releasing every enemy and item.
		 */
		public void releaseList() {
			while (EnemyList.size() > 0) {
				Enemy aEnemy = EnemyList.remove();
				aEnemy.release();
			}
			while (ItemList.size() > 0) {
				Items aEnemy = ItemList.remove();
				aEnemy.release();
			}
		}
		/**
		 * Detaches and unloads the scenery and rain sprites, then the bar, then all live enemies
		 * and items.
		 */
		public void release(){
			mScene.getBottomLayer().removeEntity(cay1);
			GameView.unloadTextureBufferSprite(cay1);
			mScene.getBottomLayer().removeEntity(cay2);
			GameView.unloadTextureBufferSprite(cay2);
			mScene.getBottomLayer().removeEntity(quangcao1);
			GameView.unloadTextureBufferSprite(quangcao1);
			mScene.getBottomLayer().removeEntity(quangcao2);
			GameView.unloadTextureBufferSprite(quangcao2);
			for(int i=0; i< mua.length;i++){
				mScene.getLayer(1).removeEntity(mua[i]);
				GameView.unloadTextureBufferSprite(mua[i]);
			}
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
		public void add2Scene(Scene mScene){
			this.mScene =  mScene;
			for(int i=0; i< mua.length;i++){
				mScene.getLayer(1).addEntity(mua[i]);
			}
			mScene.getBottomLayer().addEntity(bg);
			mScene.getBottomLayer().addEntity(bg_1);
			mScene.getBottomLayer().addEntity(layer1);
			mScene.getBottomLayer().addEntity(layer1_1);
			mScene.getBottomLayer().addEntity(quangcao1);
			mScene.getBottomLayer().addEntity(quangcao2);
			mScene.getBottomLayer().addEntity(cay1);
			mScene.getBottomLayer().addEntity(cay2);
			mScene.getBottomLayer().addEntity(layer2);
			mScene.getBottomLayer().addEntity(layer2_1);
			
			mScene.getBottomLayer().addEntity(play_bar);
			mScene.getBottomLayer().addEntity(runTime);
			 mScene.getBottomLayer().addEntity(icon);
			 mScene.getBottomLayer().addEntity(blood);
				
			 for(int i=0;i<EnemyList.size();i++){
				 EnemyList.get(i).add2Scene(mScene);
			 }

			 for(int i=0;i<ItemList.size();i++){
				 ItemList.get(i).add2Scene(mScene);
			 }
				
		}
}
