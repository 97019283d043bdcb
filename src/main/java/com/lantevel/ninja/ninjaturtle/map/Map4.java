/*
 * Runs one endless-runner level on a beach backdrop. init_MAP builds the scrolling backdrop
 * sprites, an unbreakable ground strip and the top bar, and must run before update. update is the
 * per-frame driver: it sets run speed from Game.x_view, spawns enemies and items just ahead of the
 * view, resolves their contact with the character, scrolls the backdrop, moves the character and
 * redraws the bar. The character, the camera offsets and the play mode all live in static Game
 * fields that this class reads and writes. release and add2Scene take the same sprites out of a
 * scene or put them into another.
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

public class Map4 extends Map {
	Scene mScene;
	/**
	 * Caps on how many hearts, magnets and shields one run can spawn; addEnemy counts each roll
	 * against them, and init_MAP resets the counts.
	 */
	public static final int MAX_HEART=1;
	public static final int MAX_NAMCHAM=2;
	public static final int MAX_SHEILD=3;
	public static final int X_MAX = 30000;
	int count_heart;
	int count_namcham;
	int count_Sheild;
	/**
	 * Score thresholds for ranks 1 to 5, checked from the top down in updateRate.
	 */
	public static final int[] RANKSCORE = { 20000, 24000, 27000, 31000, 40000 };
	Characters aChar;
	public LinkedList<Enemy> EnemyList;
	public LinkedList<Items> ItemList;
	AnimatedSprite bg, layer1, layer1_1, cay1, cay2, quangcao1, quangcao2,
			layer2, haidang, layer2_1, runTime, icon, blood, play_bar;
	AnimatedSprite[] haidang_light;// 3 cai
	/**
	 * Static, and init_MAP does not reset them, so each light keeps its swing angle and direction
	 * from one run to the next.
	 */
	static float[] rotate = { 0, 5, 10 };
	static boolean[] direct = { true, true, false };
	/**
	 * BAO_CAT is listed twice, so the random pick in addEnemy favours it over each other kind.
	 */
	int listEnemy[]={Enemy.BAO_CAT,Enemy.BAO_CAT,Enemy.THUNG_GO,Enemy.CONG_AN,Enemy.MAFIA};
	/**
	 * range is the gap to the next enemy spawn and rangeItem the gap to the next item spawn, both
	 * re-rolled after each spawn.
	 */
	float range=400;
	float rangeItem=300;
	private com.lantevel.ninja.ninjaturtle.object.Land baseLand;
	int addItemX=1000;
	/**
	 * Camera acceleration for updateView: while the camera is moving, its step is aView * tView,
	 * so the step grows by 0.1 each frame until tView is reset.
	 */
	public static int tView = 0;
	public static float aView = 0.1f;
	/**
	 * World x of the next enemy spawn; it is static, which is why init_MAP sets it back to 1200.
	 */
	static int addX = 1200;

	public Map4(Scene mScene, float x, float y, String name, int rate,
			boolean active, int image, int imageLock, GameView view, int Score) {
		super(mScene, x, y, name, rate, active, image, imageLock, view, Score);
	}

	public void init_MAP(Scene mScene, Characters aChar) {
		// Spawn counters, spacing and the spawn point are reset here so a replayed run starts like
		// a fresh one.
		count_heart=0;
		count_namcham=0;
		count_Sheild=0;
		addItemX=1000;
		range=400;
		addX=1200;
		rangeItem=300;
		this.mScene = mScene;
		this.aChar = aChar;
		this.aChar.y=480;
		this.aChar.v=6;
		// One very wide ground strip at y 480 under the whole level; draw lands the character on
		// it.
		baseLand=new Land(0,480,1000000,30, -1,Land.UNBREAKABLE, mScene);
		EnemyList = new LinkedList<Enemy>();
		ItemList = new LinkedList<Items>();
		haidang_light = new AnimatedSprite[3];
		bg = new AnimatedSprite(0, 0, CRes
				.getTiledTextureRegion(CRes.IMG_MAP4_BG).clone());
		layer1 = new AnimatedSprite(0, 0, CRes
				.getTiledTextureRegion(CRes.IMG_MAP4_BIEN_LAYER1).clone());
		// layer1 and layer1_1 start side by side at 0 and 800 so the pair covers the screen while
		// they scroll.
		layer1_1 = new AnimatedSprite(800, 0, CRes
				.getTiledTextureRegion(CRes.IMG_MAP4_BIEN_LAYER1).clone());
		layer2 = new AnimatedSprite(0, 0, CRes
				.getTiledTextureRegion(CRes.IMG_MAP4_BAIBIEN_LAYER4).clone());
		layer2_1 = new AnimatedSprite(800, 0, CRes
				.getTiledTextureRegion(CRes.IMG_MAP4_BAIBIEN_LAYER4).clone());
		cay1 = new AnimatedSprite(500, 230, CRes
				.getTiledTextureRegion(CRes.IMG_MAP4_DUA1_LAYER3).clone());
		cay2 = new AnimatedSprite(1000, 225, CRes
				.getTiledTextureRegion(CRes.IMG_MAP4_DUA2_LAYER3).clone());
		quangcao1 = new AnimatedSprite(800, 100, CRes
				.getTiledTextureRegion(CRes.IMG_MAP4_TAU1_LAYER2).clone());
		quangcao2 = new AnimatedSprite(2000, 200, CRes
				.getTiledTextureRegion(CRes.IMG_MAP4_TAU2_LAYER2).clone());
		haidang = new AnimatedSprite(1000, 137, CRes
				.getTiledTextureRegion(CRes.IMG_MAP4_HAIDANG_LAYER3).clone());
		// The lights are parked off screen at -1000 until draw places them relative to haidang.
		haidang_light[0] = new AnimatedSprite(-1000, 0,
				CRes.getTiledTextureRegion(CRes.IMG_MAP4_HAIDANG1_LAYER3)
						.clone());
		// Each light swings around its own pivot, set here before draw starts changing its
		// rotation.
		haidang_light[0].setRotationCenter(213, 1);
		haidang_light[1] = new AnimatedSprite(-1000, 0,
				CRes.getTiledTextureRegion(CRes.IMG_MAP4_HAIDANG2_LAYER3)
						.clone());
		haidang_light[1].setRotationCenter(5, 5);
		haidang_light[2] = new AnimatedSprite(-1000, 0,
				CRes.getTiledTextureRegion(CRes.IMG_MAP4_HAIDANG3_LAYER3)
						.clone());
		haidang_light[2].setRotationCenter(5, 8);
		// Entities are added back to front, so bg goes first and is drawn beneath everything added
		// after it; add2Scene repeats this order.
		mScene.getBottomLayer().addEntity(bg);
		mScene.getBottomLayer().addEntity(layer1);
		mScene.getBottomLayer().addEntity(layer1_1);
		mScene.getBottomLayer().addEntity(quangcao1);
		mScene.getBottomLayer().addEntity(quangcao2);
		mScene.getBottomLayer().addEntity(layer2);
		mScene.getBottomLayer().addEntity(layer2_1);
		mScene.getBottomLayer().addEntity(cay1);
		mScene.getBottomLayer().addEntity(cay2);
		mScene.getBottomLayer().addEntity(haidang);
		mScene.getBottomLayer().addEntity(haidang_light[0]);
		mScene.getBottomLayer().addEntity(haidang_light[1]);
		mScene.getBottomLayer().addEntity(haidang_light[2]);
		draw_bar();
	}

	public void update() {

		// Speed rises in steps with distance: at x_view 12000 the check for 15000 fails and the
		// one for 10000 matches, so v becomes 7.
		if (Game.x_view>15000){
			aChar.v=7.5f;
		} else if (Game.x_view>10000){
			aChar.v=7;
		} 
		else if (Game.x_view>5000){
			aChar.v=6.5f;
		} 
		else if (Game.x_view>2500){
			aChar.v=6;
		}
		else
			aChar.v=5.5f;
		// Spawning runs before the enemy and item updates so new objects are updated in the same
		// frame; the enemy pass must run before draw, which lands the character on the ground
		// after the pass may have put it into JUMP.
		addEnemy();
		UpdateListEnemy();
		updateListItem();
		draw();
		aChar.update();
		updateBar();
	}

	public void draw() {
		// Past X_MAX the backdrop stops scrolling and the camera stops following, but the lights
		// keep swinging and the ground check still runs.
		if (Game.x_view < X_MAX) {
			updateView();
			bg.setPosition(0, 30 - Game.y_view);
			// Far layers move 1 pixel a frame, near ones move aChar.v, which gives the depth
			// effect.
			layer1.setPosition(layer1.getX() - 1, 393 - Game.y_view);
			if (layer1.getX() <= -layer1.getWidth()) {
				layer1.setPosition(800, 393 - Game.y_view);
			}
			layer1_1.setPosition(layer1_1.getX() - 1, 393 - Game.y_view);
			if (layer1_1.getX() <= -layer1_1.getWidth()) {
				layer1_1.setPosition(800, 393 - Game.y_view);
			}
			cay1.setPosition(cay1.getX() - aChar.v, 260 - Game.y_view);
			if (cay1.getX() <= -cay1.getWidth()) {
				cay1.setPosition(1500, 260 - Game.y_view);
			}
			cay2.setPosition(cay2.getX() - aChar.v, 235 - Game.y_view);
			if (cay2.getX() <= -cay2.getWidth()) {
				cay2.setPosition(1000, 235 - Game.y_view);
			}
			quangcao1.setPosition(quangcao1.getX() - 1, 140 - Game.y_view);
			if (quangcao1.getX() <= -quangcao1.getWidth()) {
				quangcao1.setPosition(2200, 140 - Game.y_view);
			}
			quangcao2.setPosition(quangcao2.getX() - 1, 195 - Game.y_view);
			if (quangcao2.getX() <= -quangcao2.getWidth()) {
				quangcao2.setPosition(2200, 195 - Game.y_view);
			}
			layer2.setPosition(layer2.getX() - aChar.v, 447 - Game.y_view);
			if (layer2.getX() <= -layer2.getWidth()) {
				// Jumping forward two widths puts this tile just behind its partner: with width
				// 800, a tile at -803 moves to 797, next to the other tile.
				layer2.setPosition(layer2.getX() + 2 * layer2.getWidth(),
						447 - Game.y_view);
			}
			layer2_1.setPosition(layer2_1.getX() - aChar.v, 447 - Game.y_view);
			if (layer2_1.getX() <= -layer2_1.getWidth()) {
				layer2_1.setPosition(
						layer2_1.getX() + 2 * layer2_1.getWidth(), 447
								- Game.y_view);
			}
			haidang.setPosition(haidang.getX() - aChar.v, 137 - Game.y_view);
			if (haidang.getX() <= -300) {
				haidang.setPosition(1500, 447 - Game.y_view);
			}
			haidang_light[0].setPosition(haidang.getX() - 116,
					haidang.getY() + 3);
			haidang_light[1].setPosition(haidang.getX() + 90,
					haidang.getY() + 3);

			haidang_light[2].setPosition(haidang.getX() + 90,
					haidang.getY() + 10);
		}
		// Each light turns 0.2 degrees a frame and reverses once it goes past 20 or below -10, so
		// it sways between about -10 and 20 degrees.
		for (int i = 0; i < 3; i++) {
			if (direct[i] == true) {
				rotate[i] += 0.2;
			} else if (direct[i] == false) {
				rotate[i] -= 0.2;
			}
			if (rotate[i] > 20) {
				direct[i] = false;
			}
			if (rotate[i] < -10)
				direct[i] = true;
			haidang_light[i].setRotation(rotate[i]);
		}
		// landing on the base ground
		int k=baseLand.Enemy2Land(aChar);
		// Landing only applies in a jump, hit or VAP1 state with v_y not positive; t, v0 and v_y
		// are zeroed and y is snapped to the ground's top.
		switch(k){
		case Land.ON_LAND:
			if ((aChar.state==Characters.VAP1 || aChar.state==Characters.JUMP || aChar.state==Characters.JUMP2 ||
					aChar.state==Characters.JUMP_HIT) 
					&& aChar.v_y<=0){
				aChar.t = 0;
				// The else belongs to the inner if: VAP1 is kept, a landing with v_y below -9
				// gives STAND, and any other landing gives RUN.
				if (aChar.state!=Characters.VAP1)
				if (aChar.v_y<-9) aChar.state=Characters.STAND;
				else aChar.state = Characters.RUN;
				aChar.v0 = 0;
				aChar.v_y = 0;
				aChar.y = (int) baseLand.aBody.getY()
						;
			}
			break;
		default:
			break;
		}	
	}

	public void addEnemy() {
		// An enemy spawns once its x is less than 900 pixels ahead of the view's left edge. At v 6
		// the next gap is 200 to 400 plus 90, so 290 to 490.
		if (Game.x_view+900 > addX) {
			int kind =listEnemy[Game.get_random(0, listEnemy.length-1)];
			EnemyList.add(new Enemy(mScene, addX, 480, kind, view));
			addX += range;	
			range=Game.get_random(200, 400)+15*aChar.v;
		}
		if (Game.x_view+850 > addItemX){
			int type;
			// Rolls 1 to 89 give money, 90 to 92 a heart, 93 to 96 a shield and 97 to 100 a
			// magnet. The counter rises even when a capped kind falls back to money, so with
			// MAX_HEART 1 only the first heart roll yields a heart.
			int tmp=Game.get_random(1, 100);
			if (tmp<90){
				type=Items.MONEY;
			} else if (tmp<93){
				type=Items.HEART;	
				count_heart++;
				if (count_heart>MAX_HEART) type=Items.MONEY;
			}else if (tmp<97){
				type=Items.SHELD;
				count_Sheild++;
				if (count_Sheild>MAX_SHEILD) type=Items.MONEY;
			} else {
				type=Items.NAMCHAM;
				count_namcham++;
				if (count_namcham>MAX_NAMCHAM) type=Items.MONEY;
			}
			Items aItem=new Items(mScene, type, addItemX, Game.get_random(320, 450), view);
			for (int i=0; i<EnemyList.size(); i++){
				Enemy aEnemy=EnemyList.get(i);
				// The enemy box is rebuilt shifted up by its own height, the same top edge the
				// landing code uses. An item that overlaps any enemy is lifted 60 pixels so it
				// sits above it.
				Body eBody=new Body(aEnemy.aBody.getX(),
						aEnemy.aBody.getY()-aEnemy.aBody.getH(),
						aEnemy.aBody.getW(),
						aEnemy.aBody.getH());
				if (Body.checkTouch(eBody, aItem.aBody)){
					aItem.aBody.setY(aItem.aBody.getY()-60);
					break;
				}
			}
			ItemList.add(aItem);
			addItemX+=rangeItem;
			// Items come closer together than enemies: at v 6 the gap is 50 to 150 plus 60.
			rangeItem=Game.get_random(50, 150)+10*aChar.v;
		}
	}
	public void updateListItem(){
		// i only advances when nothing is removed, because remove(i) shifts the next item into
		// slot i.
		for (int i=0; i<ItemList.size(); ){
			Items aItem=ItemList.get(i);
			// While the magnet is on, every item still in NORMAL state is flagged to be drawn
			// toward the character.
			if (aChar.isNamCham)
			if (aItem.state==Items.NORMAL) aItem.isHut=true;
			aItem.update();
			if (aItem.state==Items.NORMAL)
			if (aItem.check2Char(aChar)){
				// Setting EATEN first means the NORMAL check fails on later frames, so an item
				// pays out only once.
				aItem.state=Items.EATEN;
				switch(aItem.type){
				case Items.MONEY:
					aChar.score+=100; 
					break;
				case Items.HEART:
					// Heart gain grows with the player's heartLevel (level 2 gives 150) and is
					// clamped at Characters.MAX_HEART.
					aChar.heart+=100+GameView.aPlayer.heartLevel*25;
					if (aChar.heart>Characters.MAX_HEART) aChar.heart=Characters.MAX_HEART;
					break;
				case Items.NAMCHAM:
					aChar.isNamCham=true;
					aChar.timeNamCham=0;
					break;
				case Items.SHELD:
					aChar.isSheild=true;
					aChar.timeSheild=0;
					break;
				}
			}
			// Items more than 100 pixels behind the view's left edge are dropped and their sprites
			// released.
			if (aItem.aBody.getX()-Game.x_view<-100){
				ItemList.remove(i);
				aItem.release();
			} else i++;
		}
	}
	
	public void UpdateListEnemy(){
		// checking records whether any enemy held up or stopped the character this frame; if none
		// did, a running, sliding or standing character is switched to JUMP so it falls.
		boolean checking=false;
		for (int i=0; i < EnemyList.size(); ){
			Enemy aEnemy= EnemyList.get(i);
			aEnemy.update();
			int check=aEnemy.Enemy2Land(Game.aChar);
			switch(check) {
			case Enemy.ON_LAND:
				if (aEnemy.state == Enemy.NORMAL) {
					// With the shield, touching a breakable enemy from above breaks it for 100
					// points. This break leaves the switch at once, so checking is not set by this
					// enemy.
					if (aChar.isSheild && aEnemy.type == Enemy.BREAKABLE) {
						aEnemy.state = Enemy.BREAK;
						this.aChar.score+=100;
						break;
					} else if (!aEnemy.isAnimated && aChar.v_y < 0) {
						aChar.t = 0;
						if (aChar.state==Characters.JUMP_HIT) 
							aChar.state=Characters.RUN_HIT;
						else if (aChar.v_y<-9) aChar.state=Characters.STAND;
						else aChar.state = Characters.RUN;
						aChar.v0 = 0;
						aChar.v_y = 0;
						aChar.y = (int) aEnemy.aBody.getY()
								 - aEnemy.aBody.getH();
					}
				}
				checking = true;
				break;
			case Enemy.UNDER_LAND:
				if (aEnemy.type == Enemy.BREAKABLE) {
					if (aChar.isSheild){
						aEnemy.state = Enemy.BREAK;						
					}else if (aEnemy.isAnimated && aEnemy.state == Enemy.NORMAL) {
						if (aChar.state==Characters.RUN_HIT || 
								aChar.state==Characters.JUMP_HIT){
							aEnemy.state = Enemy.BREAK;
							aChar.score+=100;
						}else{
							aChar.heart -= 5;							
							if (aChar.state != Characters.VAP1)
									aChar.state = Characters.VAP1;
						}
					} else if (!aEnemy.isAnimated && aEnemy.state == Enemy.NORMAL)
					{
						if (aChar.state==Characters.RUN_HIT || 
								aChar.state==Characters.JUMP_HIT){
							aEnemy.state = Enemy.BREAK;
							aChar.score+=100;
						}else{							
								// A non-animated breakable enemy costs 50 heart once, then goes to
								// FALL, which leaves NORMAL so it cannot hit again.
								if (aEnemy.state != Enemy.BREAK
										&& aChar.state != Characters.VAP) {
								aChar.heart -= 50;
								aChar.state = Characters.VAP;							
								aEnemy.state=Enemy.FALL;
								checking = true;
							}
						}
					}
				} else if (aEnemy.type == Enemy.UNBREAKABLE) {
					{
						// An unbreakable enemy slows the character by 2, costs score equal to the
						// new speed, and pushes it back to just left of the enemy.
						aChar.v -= 2;
						aChar.score -= aChar.v;
						aChar.x =(int) (aEnemy.aBody.getX() 
								- Characters.WIDTH + 10);
						checking = true;
					}
				}
				break;
			default:
				break;
			}
			// Enemies more than 900 pixels behind the view's left edge are removed and released; i
			// advances only when nothing is removed.
			if (aEnemy.aBody.getX()+900<Game.x_view){
				EnemyList.remove(i);
				aEnemy.release();
			} else i++;
		}
		if (!checking){ 			
			if (aChar.state==Characters.RUN || aChar.state==Characters.TRUOT || 
					aChar.state==Characters.STAND){
				aChar.state=Characters.JUMP;
			}
		}
	}
	public void updateView() {
		// The view moves up when the character is within 300 pixels of its top and down when more
		// than 400 below it, stopping at 0 and 65; each frame the step grows, so tView 3 gives
		// 0.3.
		if (Game.y_view + 300 > aChar.y) {
			tView++;
			float v = aView * tView;
			Game.y_view -= v;
			if (Game.y_view < 0) {
				Game.y_view = 0;
				tView = 0;
			}
		} else if (Game.y_view + 400 < aChar.y) {
			tView++;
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
		// Only an unlocked map starts play: it sets the mode and starts the map chooser's closing
		// transition.
		if (isActive) {
			Game.play_mode = Game.MAP4;
			ChoseMap.state = ChoseMap.CLOSING;
			ChoseMap.direct = 1;
		}
	}

	/*
	 * set play_bar
	 */
	public void draw_bar() {
		play_bar = new AnimatedSprite(0, 0, CRes
				.getTiledTextureRegion(CRes.IMG_PLAY_BAR).clone());
		runTime = new AnimatedSprite(30, 29, CRes.getTiledTextureRegion(
				CRes.IMG_RUNTIME).clone());
		// The progress bar starts one pixel wide and updateBar widens it.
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
		// x_view is clamped at X_MAX here, so the bar and the icon stop at the end.
		if (Game.x_view > X_MAX) {
			Game.x_view = X_MAX;
		}

		// cut time
		float w = Game.x_view * 214 / X_MAX;
		runTime.setWidth(w);
		// change blood
		blood.setWidth(Game.aChar.heart * 217 / Characters.MAX_HEART);
		// set position of Icon run
		icon.setPosition(10 + w, 12);
	}
	public void updateRate() {
		updateMap();
		// Scans from the highest threshold down: Score 25000 is not above 40000, 31000 or 27000,
		// but is above 24000, so rate becomes 2. At 20000 or less, rate is left as it was.
		for (int i = 4; i >= 0; i--) {
			if (Score > RANKSCORE[i]) {
				rate = i + 1;
				break;
			}
		}
	}
	public void releasePlaybar() {
		// Each sprite is taken out of the layer before its texture buffer is unloaded.
		mScene.getBottomLayer().removeEntity(play_bar);
		GameView.unloadTextureBufferSprite(play_bar);
		mScene.getBottomLayer().removeEntity(runTime);
		GameView.unloadTextureBufferSprite(runTime);
		mScene.getBottomLayer().removeEntity(icon);
		GameView.unloadTextureBufferSprite(icon);
		mScene.getBottomLayer().removeEntity(blood);
		GameView.unloadTextureBufferSprite(blood);
	}
	public void releaseList(){
		// Takes enemies and items off the head of each list until it is empty, releasing each one.
		while (EnemyList.size() > 0) {
			Enemy aEnemy = EnemyList.remove();
			aEnemy.release();
		}
		while (ItemList.size()>0){
			Items aEnemy = ItemList.remove();
			aEnemy.release();
		}
	}
	public void release() {
		for (int i = 0; i < 3; i++) {
			mScene.getBottomLayer().removeEntity(haidang_light[i]);
			GameView.unloadTextureBufferSprite(haidang_light[i]);
		}
		mScene.getBottomLayer().removeEntity(haidang);
		GameView.unloadTextureBufferSprite(haidang);
		mScene.getBottomLayer().removeEntity(cay1);
		GameView.unloadTextureBufferSprite(cay1);
		mScene.getBottomLayer().removeEntity(cay2);
		GameView.unloadTextureBufferSprite(cay2);
		mScene.getBottomLayer().removeEntity(quangcao1);
		GameView.unloadTextureBufferSprite(quangcao1);
		mScene.getBottomLayer().removeEntity(quangcao2);
		GameView.unloadTextureBufferSprite(quangcao2);
		mScene.getBottomLayer().removeEntity(layer2);
		GameView.unloadTextureBufferSprite(layer2);
		mScene.getBottomLayer().removeEntity(bg);
		GameView.unloadTextureBufferSprite(bg);
		mScene.getBottomLayer().removeEntity(layer1);
		GameView.unloadTextureBufferSprite(layer1);
		mScene.getBottomLayer().removeEntity(layer1_1);
		GameView.unloadTextureBufferSprite(layer1_1);
		mScene.getBottomLayer().removeEntity(layer1_1);
		GameView.unloadTextureBufferSprite(layer1_1);
		mScene.getBottomLayer().removeEntity(layer2_1);
		GameView.unloadTextureBufferSprite(layer2_1);
		// The bar and the live enemies and items are released after the backdrop, so one call
		// frees all of this map's sprites.
		releasePlaybar();
		releaseList();
	}

	@Override
	public void add2Scene(Scene mScene) {
		this.mScene = mScene;
		mScene.getBottomLayer().addEntity(bg);
		mScene.getBottomLayer().addEntity(layer1);
		mScene.getBottomLayer().addEntity(layer1_1);
		mScene.getBottomLayer().addEntity(quangcao1);
		mScene.getBottomLayer().addEntity(quangcao2);
		mScene.getBottomLayer().addEntity(layer2);
		mScene.getBottomLayer().addEntity(layer2_1);
		mScene.getBottomLayer().addEntity(cay1);
		mScene.getBottomLayer().addEntity(cay2);
		mScene.getBottomLayer().addEntity(haidang);
		mScene.getBottomLayer().addEntity(haidang_light[0]);
		mScene.getBottomLayer().addEntity(haidang_light[1]);
		mScene.getBottomLayer().addEntity(haidang_light[2]);
		mScene.getBottomLayer().addEntity(play_bar);
		mScene.getBottomLayer().addEntity(runTime);
		mScene.getBottomLayer().addEntity(icon);
		mScene.getBottomLayer().addEntity(blood);
		for (int i=0; i<EnemyList.size(); i++){
			EnemyList.get(i).add2Scene(mScene);
		}
		for (int i=0; i<ItemList.size(); i++){
			ItemList.get(i).add2Scene(mScene);
		}
	}
}
