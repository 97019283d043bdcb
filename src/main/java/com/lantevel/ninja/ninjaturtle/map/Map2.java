/*
 * Runs one endless-runner level on an AndEngine scene: each frame, update() sets the runner's
 * speed from the horizontal camera position, moves the vertical camera, spawns items and land
 * ahead of the view, resolves collisions, scrolls the parallax backdrop, advances the character
 * and redraws the progress and health bars. Spawned enemies and items sit in two linked lists that
 * the update methods walk, prune once they fall behind the view, and release on teardown. init_MAP
 * must run before update() or add2Scene(), because it builds the sprites, lists and bar that they
 * use. Camera offsets come from static fields on Game.
 */
package com.lantevel.ninja.ninjaturtle.map;

import com.lantevel.ninja.ninjaturtle.base.GameView;
import com.lantevel.ninja.ninjaturtle.object.Body;
import com.lantevel.ninja.ninjaturtle.object.Characters;
import com.lantevel.ninja.ninjaturtle.object.Enemy;
import com.lantevel.ninja.ninjaturtle.res.CRes;
import com.lantevel.ninja.ninjaturtle.screen.ChoseMap;
import com.lantevel.ninja.ninjaturtle.screen.Game;

import java.util.LinkedList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class Map2 extends Map{
	public static final int MAX_HEART = 1;
	public static final int MAX_NAMCHAM = 2;
	public static final int MAX_SHEILD = 3;
	public static final int X_MAX = 20000;
	
	static float[] rotate = { 0, 5, 10, -5 };
	static boolean[] direct = { true, true, false, true };
	static int addX = 1200;
	public static int tView = 0;
	public static float aView = 0.1f;
	/**
	 * Score thresholds for rates 1 to 5, checked from the highest down in updateRate().
	 */
	public static final int[] RANKSCORE = {20000,24000,27000,31000,40000};
	
	public LinkedList<Items> ItemList;
	public LinkedList<Enemy> EnemyList;

		
	AnimatedSprite bg;
	AnimatedSprite bg_1;
	AnimatedSprite layer1;
	AnimatedSprite layer1_1;
	AnimatedSprite layer2;
	AnimatedSprite layer2_1;
	
	Characters aChar;
	
	Scene mScene;
	int count_heart;
	int count_namcham;
	int count_Sheild;
	
	AnimatedSprite  blood;

	/**
	 * Pool of types that add_land() picks from at random to place one obstacle on top of each new
	 * piece of land.
	 */
	int []listEnemy = {Enemy.ANGTEN, Enemy.BINHNUOC, Enemy.QUATGIO, Enemy.CONG_AN, Enemy.MAFIA};
	
		
	float range = 400;
	
	float rangeItem = 300.0f;
	int addItemX = 1000; 
	
	public int landX = 1000;
	public  int rangeLand = 100;
	
	
	// Progess Map
	AnimatedSprite play_bar, runTime, icon;
	
	public Map2(Scene mScene,float x, float y, String name, int rate,boolean active,int image,int imageLock, GameView view, int Score) {
		super(mScene,x,y, name, rate,active,image,imageLock, view, Score);
	}

	/**
	 * Resets the spawn cursors and per-run item counters so a replayed level starts from the same
	 * state, then creates the backdrop pairs, adds them bottom-first so later ones draw on top,
	 * and adds a starting enemy before the bar.
	 */
	public void init_MAP(Scene _mScene, Characters _Char) {
		count_heart = 0;
		count_namcham = 0;
		count_Sheild = 0;
		
		addItemX = 1000;
		range = 400;
		addX = 1200;
		rangeItem = 300.0f;
		landX = 1000;
		rangeLand = 100;
		
		mScene = _mScene;
		aChar = _Char;
		aChar.y =200;
		aChar.v = 4.0f;
		aChar.state = Characters.RUN;
		EnemyList = new LinkedList<Enemy>();
		ItemList = new LinkedList<Items>();

		bg = new AnimatedSprite(0, 0, CRes
				.getTiledTextureRegion(CRes.IMG_BG_MAP2).clone());
		bg_1 = new AnimatedSprite(800, 0, CRes
				.getTiledTextureRegion(CRes.IMG_BG_MAP2).clone());
		layer1 = new AnimatedSprite(0, 0, CRes
				.getTiledTextureRegion(CRes.IMG_BG_MAP2_LAYER1).clone());
		layer1_1 = new AnimatedSprite(800, 0, CRes
				.getTiledTextureRegion(CRes.IMG_BG_MAP2_LAYER1).clone());
		layer2 = new AnimatedSprite(0, 0, CRes
				.getTiledTextureRegion(CRes.IMG_BG_MAP2_LAYER2).clone());
		layer2_1 = new AnimatedSprite(1024, 0, CRes
				.getTiledTextureRegion(CRes.IMG_BG_MAP2_LAYER2).clone());
		mScene.getBottomLayer().addEntity(bg);
		mScene.getBottomLayer().addEntity(bg_1);
		
		mScene.getBottomLayer().addEntity(layer1);
		mScene.getBottomLayer().addEntity(layer1_1);
	
		mScene.getBottomLayer().addEntity(layer2);
		mScene.getBottomLayer().addEntity(layer2_1);
	
		
		Enemy aEnemy = new Enemy(mScene, 0, 600, 6, view);
		// Both the image and the collision body are widened to 900, so the hit area matches what
		// is drawn.
		aEnemy.image.setWidth(900);
		aEnemy.aBody.setW(900);
		EnemyList.add(aEnemy);
		
		draw_bar();
	}

	public void update() {
		// Speed steps up with distance, for example x_view 8000 gives 6.0. Because it is
		// reassigned every frame, any change made during collision handling lasts only for the
		// current frame.
		if (Game.x_view  > 15000)
			 aChar.v = 7.5f;
		 else if (Game.x_view  > 10000)
			 aChar.v = 6.5f;
		 else if (Game.x_view  > 7500)
			 aChar.v = 6.0f;
		 else if (Game.x_view  > 5000)
			 aChar.v = 5.5f;
		 else if (Game.x_view  > 2500)
			 aChar.v = 5.0f;
		 else aChar.v = 4.5f;
		 
		// Order matters: spawning and collisions run before aChar.update() so the character moves
		// using this frame's landing, state and speed results.
		updateView();
		addEnemy();
		add_land();
		UpdateListEnemy();
		updateListItem();
		draw();
		aChar.update();
		
		updateBar();

	}

	public void draw() {
		// Scrolling stops once the view reaches X_MAX. bg moves 0.5 px per frame, layer1 1 px and
		// layer2 2 px, giving parallax, and each sprite of a pair jumps ahead when it leaves the
		// screen on the left.
		if (Game.x_view < X_MAX) {
			bg.setPosition(bg.getX() - 0.5f, 0 - Game.y_view);
			if (bg.getX() <= -bg.getWidth())
				bg.setPosition(bg.getWidth(), 0 - Game.y_view);
			
			bg_1.setPosition(bg_1.getX() - 0.5f, 0 - Game.y_view);
			if (bg_1.getX() <= -800)
				bg_1.setPosition(800, 0 - Game.y_view);
	
			layer1.setPosition(layer1.getX() - 1, 108 - Game.y_view);
			if (layer1.getX() <= -layer1.getWidth())
				layer1.setPosition(800, 108 - Game.y_view);

			layer1_1.setPosition(layer1_1.getX() - 1, 108 - Game.y_view);
			if (layer1_1.getX() <= -layer1_1.getWidth())
				layer1_1.setPosition(800, 108 - Game.y_view);
	
			layer2.setPosition(layer2.getX() - 2 , 210 - Game.y_view);
			if (layer2.getX() <= -layer2.getWidth())
				layer2.setPosition(layer2.getWidth(), 210 - Game.y_view);
			
			layer2_1.setPosition(layer2_1.getX() - 2 , 210 - Game.y_view);
			if (layer2_1.getX() <= -layer2_1.getWidth())
				layer2_1.setPosition(layer2_1.getWidth(), 210 - Game.y_view);
		}
	}

	public void addEnemy() {
		// Spawns items, not enemies: an item is created whenever the next spawn point comes within
		// 850 px of the view's left edge.
		if (Game.x_view + 850 > addItemX) {
			int type = Items.MONEY;
			int tmp = Game.get_random(1, 100);
			
			// item types: 0 score, 1 heart, 2 magnet, 3 shield
			if (tmp < 90) type = Items.MONEY;
			else if (tmp < 93) {
				type = Items.HEART;
				count_heart++;
				if (count_heart > MAX_HEART)
					type = Items.MONEY;
			}
			else if (tmp < 97) {
				type = Items.SHELD;
				count_Sheild ++;
				if (count_Sheild > MAX_SHEILD)
					type = Items.MONEY;
			}
			else 
			{
				type = Items.NAMCHAM;
				count_namcham ++;
				if (count_namcham > MAX_NAMCHAM)
					type = Items.MONEY;
			}
			Items aItem = new Items(mScene, type, addItemX, Game.get_random(250, 330), view);
			// Enemy bodies treat getY() minus getH() as their top, so the test rectangle is
			// rebuilt from that corner. An item overlapping the first enemy it touches is raised
			// 60 px, once.
			for (int i = 0; i < EnemyList.size(); i++) {
				Enemy aEnemy = EnemyList.get(i);
				Body eBody = new Body(aEnemy.aBody.getX(), aEnemy.aBody.getY() - aEnemy.aBody.getH(), aEnemy.aBody.getW(),
						aEnemy.aBody.getH());
				if(Body.checkTouch(eBody, aItem.aBody)){
					aItem.aBody.setY(aItem.aBody.getY() - 60);
					break;
				}
				
			}
			ItemList.add(aItem);
			
			addItemX += rangeItem;
			// The next gap grows with speed: at v 5.0 it falls between 100 and 200 px.
			rangeItem = Game.get_random(50, 150)+aChar.v * 10;
		}
	}

	public void updateListItem() {
		int i = 0;
		while (i < ItemList.size()) {
			Items aItem = ItemList.get(i);
			// While the character has isNamCham set, every uneaten item is flagged isHut before
			// its own update runs.
			if(aChar.isNamCham && aItem.state == Items.NORMAL)
				aItem.isHut = true;
			aItem.update();
			if(aItem.state == Items.NORMAL)
				if (aItem.check2Char(aChar)) {
					aItem.state = Items.EATEN;
					
					switch (aItem.type) {
					case Items.NAMCHAM:
						aChar.isNamCham = true;
						aChar.timeNamCham = 0;
						break;
					case Items.HEART:
						// Healing is 100 plus 25 per player heart level, capped at
						// Characters.MAX_HEART.
						aChar.heart += (25*GameView.aPlayer.heartLevel + 100);
						if(aChar.heart > Characters.MAX_HEART)
							aChar.heart = Characters.MAX_HEART;
						break;
					case Items.MONEY:
						aChar.score +=100;
						break;
					case Items.SHELD:
						aChar.isSheild = true;
						aChar.timeSheild = 0;
						break;
					}
					
				}
				
			// Items more than 100 px behind the view are removed and released; continue skips i++
			// because removal shifts the next item into slot i.
			if (aItem.aBody.getX() - Game.x_view < -100) {
				ItemList.remove(i);
				aItem.release();
				continue;
			}
			i++;
		}
	}

	public void UpdateListEnemy() {
		// Set when some enemy supports or blocks the character this frame; if none does, a
		// running, TRUOT or standing character is switched to JUMP at the end.
		boolean checking = false;
		int i = 0;
		while (i < EnemyList.size()) {
			Enemy aEnemy = EnemyList.get(i);
			aEnemy.update();
			int check = aEnemy.Enemy2Land(Game.aChar);

			switch (check) {
			case Enemy.ON_LAND: // standing on the enemy / land
				// A shield breaks a breakable enemy underfoot for 100 points; the inner break
				// leaves the switch before checking is set, so that enemy does not count as
				// support.
				if(aEnemy.state == Enemy.NORMAL){
					if(aChar.isSheild && aEnemy.type == Enemy.BREAKABLE){
						aEnemy.state = Enemy.BREAK;
						aChar.score+=100;
						break;
					}else if (!aEnemy.isAnimated && aChar.v_y < 0) {
						aChar.t = 0;
						if(aChar.state == Characters.JUMP_HIT)
							aChar.state = Characters.RUN_HIT;
						else 
							if(aChar.v_y <-10)
								aChar.state = Characters.STAND;
							else aChar.state = Characters.RUN;
						
						aChar.v0 = 0;
						aChar.v_y = 0;
						aChar.y = (int) aEnemy.aBody.getY() - aEnemy.aBody.getH();
					}
				}
				checking = true;
				break;
			case Enemy.UNDER_LAND: // touching the enemy from the side
				if (aEnemy.type == Enemy.BREAKABLE) {
					if(aChar.isSheild)
						aEnemy.state = Enemy.BREAK;
					else{
						if (aEnemy.isAnimated && aEnemy.state == Enemy.NORMAL) {
							if (aChar.state == Characters.JUMP_HIT || aChar.state == Characters.RUN_HIT){
								aEnemy.state = Enemy.BREAK;
								aChar.score +=100;
							}
							else {
								// Contact with an animated breakable enemy costs 5 heart on every
								// frame the overlap lasts, unless the character is in a hit state.
								aChar.heart -= 5;
								if (aChar.state != Characters.VAP1)
									aChar.state = Characters.VAP1;
							}
						} else if (!aEnemy.isAnimated && aEnemy.state == Enemy.NORMAL) {
							if (aChar.state == Characters.JUMP_HIT || aChar.state == Characters.RUN_HIT){
								aEnemy.state = Enemy.BREAK;
								aChar.score +=100;
							}
							else if(aEnemy.state != Enemy.BREAK && aChar.state != Characters.VAP){
								// A non-animated breakable enemy costs 50 heart once, puts the
								// character in VAP and the enemy in FALL. The return ends the pass
								// here, so later enemies are neither updated nor pruned this frame
								// and the JUMP fallback below is skipped.
								aChar.heart -= 50;
								aChar.state = Characters.VAP;
								aEnemy.state = Enemy.FALL;
								return;
							}
						}
					}
				}
				else if(aEnemy.type == Enemy.UNBREAKABLE){
					// An unbreakable side hit slows the character, takes the speed off the score,
					// and pushes x back against the enemy's left edge, counting as support.
					aChar.v-=2;
					aChar.score -= aChar.v;
					aChar.x = (int) (aEnemy.aBody.getX() - Characters.WIDTH+10);
					checking = true;
				}
				break;
			default:
				break;
			}

			// Enemies are kept until their left edge is 900 px behind the view, which covers the
			// widest body used here.
			if (aEnemy.aBody.getX() + 900 < Game.x_view) {
					EnemyList.remove(i);
					aEnemy.release();
					continue;
					}
			i++;
		}

		if(!checking && (aChar.state == Characters.RUN || aChar.state == Characters.TRUOT || aChar.state == Characters.STAND))
			aChar.state = Characters.JUMP;
	}


	public void updateView() {
		// The camera scrolls toward the character with speed aView times tView, rising each frame
		// (0.1, 0.2, 0.3 px...), and tView restarts when a limit of 0 or 65 is hit or the
		// character is between 230 and 300 px below the view top. tView is static, so this state
		// is shared by every instance.
		if (Game.y_view + 230 > aChar.y) {
			tView++;
			float v = aView * tView;
			Game.y_view -= v;
			if (Game.y_view < 0) {
				Game.y_view = 0;
				tView = 0;
			}
		} else {
			if (Game.y_view + 300 < aChar.y) {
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
		if(isActive){
			Game.play_mode = Game.MAP2;
			ChoseMap.state = ChoseMap.CLOSING;
			ChoseMap.direct = 1;
		}
		
	}
	
	
	public void draw_bar(){
		play_bar = new AnimatedSprite(0, 0, CRes
				.getTiledTextureRegion(CRes.IMG_PLAY_BAR).clone());
		
		runTime = new AnimatedSprite(30, 29, CRes
				.getTiledTextureRegion(CRes.IMG_RUNTIME).clone());
		runTime.setWidth(1);
		icon = new AnimatedSprite(10,12,CRes
				.getTiledTextureRegion(CRes.IMG_ICON_RUN).clone());
		blood = new AnimatedSprite(282, 17, CRes
				.getTiledTextureRegion(CRes.IMG_BLOOD).clone());
		
		mScene.getBottomLayer().addEntity(play_bar);
		mScene.getBottomLayer().addEntity(runTime);
		mScene.getBottomLayer().addEntity(icon);
		mScene.getBottomLayer().addEntity(blood);
	}
	
	public void updateBar(){
		if(Game.x_view > X_MAX)
			Game.x_view = X_MAX;
		// The progress fill is 214 px wide at X_MAX, so x_view 10000 gives about 107 px, and the
		// icon rides at the fill's end. Clamping x_view above also caps the camera for the whole
		// game.
		float w = Game.x_view * 214 / X_MAX;
		runTime.setWidth(w);
		blood.setWidth((Game.aChar.heart * 217 / Characters.MAX_HEART));
		icon.setPosition(10+w, 12);
		
	}
	
	public void  updateRate(){
		updateMap();
		// Scans from the highest threshold down and keeps the first one exceeded, so Score 28000
		// gives rate 3; a score of 20000 or less leaves rate unchanged.
		for(int i = 4; i>=0; i--){
			if(Score > RANKSCORE[i]){
				rate = i+1;
				break;
			}
		}
	}
	
	public void add_land(){
		// A new land piece is added once landX is within 900 px of the view. Each NHA type gets
		// its own vertical offset on a random base of 370 to 430.
		if(landX < Game.x_view + 900){
			int type = Game.get_random(Enemy.NHA1, Enemy.NHA4);
			Enemy aLand = null;
			switch (type) {
			case Enemy.NHA1:
				aLand = new Enemy(mScene, landX, Game.get_random(370, 430)+230, type, view);
				break;
			case Enemy.NHA2:
				aLand = new Enemy(mScene, landX, Game.get_random(370, 430)+226, type, view);
				break;
			case Enemy.NHA3:
				aLand = new Enemy(mScene, landX, Game.get_random(370, 430)+229, type, view);
				break;
			case Enemy.NHA4:
				aLand = new Enemy(mScene, landX, Game.get_random(370, 430)+225, type, view);
				break;
			}
			EnemyList.add(aLand);
			
			
			// The obstacle's x lies between 20 px inside the land's left edge and 40 px before its
			// right edge, and it sits on the land's top.
			Enemy landItem = new Enemy(mScene,Game.get_random((int) aLand.aBody.getX()+20, (int)aLand.aBody.getX()-40+aLand.aBody.getW()), 
										(int)(aLand.aBody.getY()- aLand.aBody.getH()), 
										listEnemy[Game.get_random(0,listEnemy.length-1)], view);
			EnemyList.add(landItem);
			
			// The next land starts after this one's width plus a gap that grows with speed: at v
			// 5.0 the next gap is 200 to 350 px.
			landX += aLand.aBody.getW() + rangeLand;
			rangeLand = (int)( Game.get_random(100, 250) + aChar.v*20);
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

	/**
	 * Drains both lists from the head, releasing each object, so the lists stay usable but empty.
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
	 * Undoes init_MAP: removes and unloads every backdrop sprite, then the bar, then all enemies
	 * and items.
	 */
	public void release() {
		mScene.getBottomLayer().removeEntity(bg);
		GameView.unloadTextureBufferSprite(bg);
		
		mScene.getBottomLayer().removeEntity(bg_1);
		GameView.unloadTextureBufferSprite(bg_1);
		
		mScene.getBottomLayer().removeEntity(layer1);
		GameView.unloadTextureBufferSprite(layer1);
		
		mScene.getBottomLayer().removeEntity(layer1_1);
		GameView.unloadTextureBufferSprite(layer1_1);

		
		mScene.getBottomLayer().removeEntity(layer2);
		GameView.unloadTextureBufferSprite(layer2);
		
		mScene.getBottomLayer().removeEntity(layer2_1);
		GameView.unloadTextureBufferSprite(layer2_1);
		
		releasePlaybar();
		releaseList();
	}
	
	@Override
	public void add2Scene(Scene mScene) {
		this.mScene = mScene;
		mScene.getBottomLayer().addEntity(bg);
		mScene.getBottomLayer().addEntity(bg_1);
		
		mScene.getBottomLayer().addEntity(layer1);
		mScene.getBottomLayer().addEntity(layer1_1);
	
		mScene.getBottomLayer().addEntity(layer2);
		mScene.getBottomLayer().addEntity(layer2_1);
		
		mScene.getBottomLayer().addEntity(play_bar);
		mScene.getBottomLayer().addEntity(runTime);
		mScene.getBottomLayer().addEntity(icon);
		mScene.getBottomLayer().addEntity(blood);
		
		for(int i=0; i< EnemyList.size(); i++)
			EnemyList.get(i).add2Scene(mScene);
		for(int i=0; i< ItemList.size(); i++)
			ItemList.get(i).add2Scene(mScene);
		
	}
}
