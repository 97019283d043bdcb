/*
 * Builds one shop row for an upgrade (magnet time, shield time, max health or heart-pickup health)
 * and keeps it in step with the player's level for that upgrade. The constructor reads the level
 * from the shared GameView.aPlayer, creates the icon, description, price label, price background
 * and five level pips, and adds them all to the scene's bottom layer. After the player's level
 * changes, update() rereads it and rewrites the texts, price and pips.
 */
package com.lantevel.ninja.ninjaturtle.object;

import com.lantevel.ninja.ninjaturtle.base.GameView;
import com.lantevel.ninja.ninjaturtle.res.CFont;
import com.lantevel.ninja.ninjaturtle.res.CRes;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.util.HorizontalAlign;

public class ShopItem {
	public static final int NAMCHAM = 0;
	public static final int BAOVE = 1;
	public static final int BLOOD = 2;
	public static final int HEART = 3;
	public int rank, x, y;
	public int type;
	/**
	 * Indexed by the current level 0..5, so the price shown is for the next level; index 5 is the
	 * maxed-out entry.
	 */
	public static final int[] ITEM_COST = { 200, 500, 1000, 3000, 7000, 99999 };
	public int cost;
	public ChangeableText des, txtcost;
	public AnimatedSprite item,bgCost;
	/**
	 * Five pips, one per level; pip i is shown only when i is below the level.
	 */
	public AnimatedSprite[] level;
	/**
	 * Not set here; it must be assigned before update() runs at level 5, where it is hidden.
	 */
	public AnimatedSprite btMua;
	public GameView gameView;
	Scene mScene;

	public ShopItem(Scene pScene, int pX, int pY, int type,
			GameView mgameView) {
		this.x = pX;
		this.y = pY;
		this.type = type;
		this.mScene = pScene;
		level = new AnimatedSprite[5];
		gameView = mgameView;
		switch (type) {
		case NAMCHAM:
			rank = GameView.aPlayer.namchamLevel;
			item = new AnimatedSprite(pX, pY, CRes
					.getTiledTextureRegion(CRes.IMG_SHOP_NAMCHAM).clone());
			des = new ChangeableText(pX + 60, pY, CFont.font[CFont.FONT_TEXT_SHOP],
					"Increase" + (rank + 1) * 3 + " seconds of using magnet effect!", HorizontalAlign.LEFT, 50);
			break;

		case BAOVE:
			rank = GameView.aPlayer.baoveLevel;
			item = new AnimatedSprite(pX, pY, CRes
					.getTiledTextureRegion(CRes.IMG_SHOP_BAOVE).clone());
			des = new ChangeableText(pX + 60, pY, CFont.font[CFont.FONT_TEXT_SHOP],
					"Increase " + (rank + 1) * 3 + " seconds of shield!", HorizontalAlign.LEFT, 50);
			break;

		case BLOOD:
			rank = GameView.aPlayer.bloodLevel;
			item = new AnimatedSprite(pX, pY, CRes
					.getTiledTextureRegion(CRes.IMG_SHOP_MANG).clone());
			des = new ChangeableText(pX + 60, pY, CFont.font[CFont.FONT_TEXT_SHOP],
					"Increase " + (rank + 1) * 25 + " heath of your max heath!", HorizontalAlign.LEFT, 50);
			break;

		case HEART:
			rank = GameView.aPlayer.heartLevel;
			item = new AnimatedSprite(pX, pY, CRes
					.getTiledTextureRegion(CRes.IMG_SHOP_MAU).clone());
			des = new ChangeableText(pX + 60, pY, CFont.font[CFont.FONT_TEXT_SHOP],
					"Increase " + (rank + 1) * 25 + " heath when eating heart item!", HorizontalAlign.LEFT, 50);
			break;

		default:
			break;
		}
		// Example: level 2 gives cost 1000 and a magnet text of (2+1)*3 = 9 seconds.
		cost = ITEM_COST[rank];
		
		// Level 5 is the top, so the label reads the maximum message instead of a price.
		if (rank == 5) {
			txtcost = new ChangeableText(pX + 460, pY + 5, CFont.font[CFont.FONT_TEXT_SHOP],
					 "Maximun.", HorizontalAlign.LEFT, 50);
		} else {
			txtcost = new ChangeableText(pX + 460, pY + 5, CFont.font[CFont.FONT_TEXT_SHOP],
					 ITEM_COST[rank]
					+ " coins.", HorizontalAlign.LEFT, 50);
		}
		
		//set level
		for (int i = 0; i < 5; i++) {
			level[i] = new AnimatedSprite(pX + 60 + i*25, pY+40, CRes.getTiledTextureRegion(CRes.IMG_SHOP_LEVEL).clone());
			// With level 2, pips 0 and 1 stay visible and pips 2 to 4 are hidden.
			if ( i >= rank ){
				level[i].setVisible(false);
			}
			pScene.getBottomLayer().addEntity(level[i]);
		}
		//Money 
		bgCost = new AnimatedSprite(pX + 430, pY, CRes.getTiledTextureRegion(CRes.IMG_SHOP_BGCOST).clone());
		
		pScene.getBottomLayer().addEntity(item);
		pScene.getBottomLayer().addEntity(des);
		pScene.getBottomLayer().addEntity(bgCost);
		pScene.getBottomLayer().addEntity(txtcost);
	}

	/**
	 * Follows the same per-type steps as the constructor but only changes existing texts and
	 * visibility, so nothing is added to the scene again.
	 */
	public void update() {
		switch (type) {
		case NAMCHAM:
			rank = GameView.aPlayer.namchamLevel;
			des.setText("Increase" + (rank + 1) * 3 + " seconds of using magnet effect!");
			break;

		case BAOVE:
			rank = GameView.aPlayer.baoveLevel;
			des.setText("Increase " + (rank + 1) * 3 + " seconds of shield!");
			break;

		case BLOOD:
			rank = GameView.aPlayer.bloodLevel;
			des.setText("Increase " + (rank + 1) * 25 + " heath of your max heath!");
			break;
		case HEART:
			rank = GameView.aPlayer.heartLevel;
			des.setText("Increase " + (rank + 1) * 25 + " heath when eating heart item!");
			break;
		default:
			break;
		}
		 // At level 5 the cost field keeps its previous value, since only the label changes.
		 if(rank == 5){
			 txtcost.setText("Maximun.");
			 btMua.setVisible(false);
		 }else{
			 cost = ITEM_COST[rank];
			 txtcost.setText(ITEM_COST[rank] + " coins.");
		 }	
		// Both branches are set so that pips hidden at an earlier level reappear once the level
		// rises.
		for (int i = 0; i < 5; i++) {
			if (i >= rank) {
				level[i].setVisible(false);
			} else {
				level[i].setVisible(true);
			}
		}
	}
	public void ShowNotEnoughMoney(GameView igameView) {
		
	}
}
