/*
 * Runs a survival mode that chains the other maps back to back. It starts with map1, and it
 * forwards per-frame updates and scene re-adds to whichever map PLAY_MODE names. It swaps maps
 * once the character is more than 800 units past the view's left edge. Two panels, up and down,
 * hide each swap: they slide together 20 units per update, the map changes once up reaches y 0,
 * and they slide apart again. The order is MAP1, MAP2, MAP5, MAP3, MAP4, then back to MAP2.
 * init_MAP must run before update or add2Scene, because it creates the panels and sets the first
 * mode.
 */
package com.lantevel.ninja.ninjaturtle.map;

import com.lantevel.ninja.ninjaturtle.base.GameView;
import com.lantevel.ninja.ninjaturtle.object.Characters;
import com.lantevel.ninja.ninjaturtle.object.Enemy;
import com.lantevel.ninja.ninjaturtle.object.Land;
import com.lantevel.ninja.ninjaturtle.res.CRes;
import com.lantevel.ninja.ninjaturtle.screen.ChoseMap;
import com.lantevel.ninja.ninjaturtle.screen.Game;

import java.util.LinkedList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class Map6 extends Map {
	/**
	 * Transition states: CLOSING slides the panels together, OPENING slides them apart, and
	 * RUNNING leaves them off-screen while the active map plays.
	 */
	public static final int CLOSING = 0;
	public static final int OPENING = CLOSING + 1;
	public static final int RUNNING = OPENING + 1;
	
	public static final int MAX_HEART = 1;
	public static final int MAX_NAMCHAM = 2;
	public static final int MAX_SHEILD = 3;

	public static final int X_MAX = 30000;
	
	public static final int RANKSCORE[] = {20000, 50000, 70000, 100000, 150000}; 
	
	int[] listEnemy = new int[]{Enemy.BAO_CAT, Enemy.DEN_GIAO_THONG, Enemy.THUNG_GO, Enemy.CONGTRUONG, Enemy.CONG_AN, Enemy.MAFIA};
	
	int count_heart, count_namcham, count_Sheild;
	
	public LinkedList<Enemy> EnemyList;
	public LinkedList<AnimatedSprite> HouseList;
	public LinkedList<Items> ItemList;

	private Land baseLand;

	public int PLAY_MODE;
	
	Scene mScene;
	Characters aChar;
	
	int state;
	AnimatedSprite up, down;
	
	public Map6(Scene aScene, float img_wid, float img_heig, String nam_text,
			int num, boolean isAvailable, int idx, int idxlock,
			GameView aGameView, int score) {
		super(aScene, img_wid, img_heig, nam_text, num, isAvailable, idx, idxlock,
				aGameView, score);
	}
	
	public void init_MAP(Scene aScene, Characters aACh){
		mScene = aScene;
		aChar = aACh;
		
		state = RUNNING;
		// The top panel starts at y -240 and the bottom one at y 480, so both are off-screen until
		// a transition.
		up = new AnimatedSprite(0, -240, CRes.getTiledTextureRegion(CRes.IMG_CHUYEN_CANH).clone());
		down = new AnimatedSprite(0, 480, CRes.getTiledTextureRegion(CRes.IMG_CHUYEN_CANH).clone());
		down.setCurrentTileIndex(1);

		PLAY_MODE = Game.MAP1;
		ChoseMap.map1.init_MAP(mScene, aChar);

		mScene.getLayer(1).addEntity(up);
		mScene.getLayer(1).addEntity(down);
	}

	public void update(){
		// While the character is past this threshold the active map is not updated, and the first
		// such frame only turns RUNNING into CLOSING.
		if(aChar.x > Game.x_view + 800) {
			switch(state){
			case CLOSING:
				// The check comes before the move, so up reaches 0 after 12 moves from -240 and
				// the swap happens on the 13th CLOSING frame.
				if(up.getY() >= 0) {
					switch(PLAY_MODE){
					case Game.MAP1:
						// These lines only raise countRUN. MAP5 sets 4 and MAP3 sets 3, although
						// MAP5 is played first.
						if(GameView.aPlayer.countRUN < 1) GameView.aPlayer.countRUN = 1;
						ChoseMap.map1.release();
						Game.x_view = 0;
						// Resetting the view and the character puts the character back under the
						// 800 threshold, so later frames update the new map while the panels open.
						aChar.x = 150;
						PLAY_MODE = Game.MAP2;
						ChoseMap.map2.init_MAP(mScene, aChar);
						break;
					case Game.MAP2:
						if(GameView.aPlayer.countRUN < 2) GameView.aPlayer.countRUN = 2;
						ChoseMap.map2.release();
						Game.x_view = 0;
						aChar.x = 150;
						PLAY_MODE = Game.MAP5;
						ChoseMap.map5.init_MAP(mScene, aChar);
						break;
					case Game.MAP5:
						if(GameView.aPlayer.countRUN < 4) GameView.aPlayer.countRUN = 4;
						ChoseMap.map5.release();
						Game.x_view = 0;
						aChar.x = 150;
						PLAY_MODE = Game.MAP3;
						ChoseMap.map3.init_MAP(mScene, aChar);
						break;
					case Game.MAP3:
						if(GameView.aPlayer.countRUN < 3) GameView.aPlayer.countRUN = 3;
						ChoseMap.map3.release();
						Game.x_view = 0;
						aChar.x = 150;
						PLAY_MODE = Game.MAP4;
						ChoseMap.map4.init_MAP(mScene, aChar);
						break;
					case Game.MAP4:
						ChoseMap.map4.release();
						Game.x_view = 0;
						aChar.x = 150;
						PLAY_MODE = Game.MAP2;
						ChoseMap.map2.init_MAP(mScene, aChar);
						break;
					}
					state = OPENING;
				}
				// On the swap frame the panels still step in here, and the OPENING block below
				// steps them back, so they don't move that frame.
				up.setPosition(up.getX(), up.getY() + 20);
				down.setPosition(down.getX(), down.getY() - 20);
				break;
			case RUNNING:
				state = CLOSING;
				break;
			}
		} else {
			switch(PLAY_MODE){
			case Game.MAP1:
				ChoseMap.map1.update();
				break;
			case Game.MAP2:
				ChoseMap.map2.update();
				break;
			case Game.MAP3:
				ChoseMap.map3.update();
				break;
			case Game.MAP4:
				ChoseMap.map4.update();
				break;
			case Game.MAP5:
				ChoseMap.map5.update();
				break;
			}
		}
		if(state == OPENING) {
			up.setPosition(up.getX(), up.getY() - 20);
			down.setPosition(down.getX(), down.getY() + 20);
			// Opening ends when the bottom panel is back at 480, twelve steps from 240.
			if(down.getY() >= 480) {
				state = RUNNING;
			}
		}
	}

	@Override
	public void doTouch(){
		// Only an active map reacts: it selects survival play and starts ChoseMap's closing
		// transition with direct 1.
		if(isActive){
			Game.play_mode = Game.SURVIVAL;
			ChoseMap.state = ChoseMap.CLOSING;
			ChoseMap.direct = 1;
		}
	}
	
	public void updateRate() {
		
		updateMap();
		// Scans from the highest threshold down and takes the first one Score strictly exceeds.
		// Score 60000 passes 50000 at index 1, giving rate 2, while a Score of 20000 or less
		// leaves rate unchanged.
		for(int i = 4; i >= 0; i--) {
			if(Score > RANKSCORE[i]) {
				rate = i+1;
				break;
			}
		}
	}
	
	@Override
	public void add2Scene(Scene aScene){
		mScene = aScene;
		mScene.getLayer(1).addEntity(up);
		mScene.getLayer(1).addEntity(down);

		switch(PLAY_MODE){
		case Game.MAP1:
			ChoseMap.map1.add2Scene(mScene);
			break;
		case Game.MAP2:
			ChoseMap.map2.add2Scene(mScene);
			break;
		case Game.MAP3:
			ChoseMap.map3.add2Scene(mScene);
			break;
		case Game.MAP4:
			ChoseMap.map4.add2Scene(mScene);
			break;
		case Game.MAP5:
			ChoseMap.map5.add2Scene(mScene);
			break;
		}
	}
}
