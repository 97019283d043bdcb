/*
 * Base for a selectable map tile, built from a touchable icon, a lock sprite, five rating stars, a
 * centred name and a right-aligned score, all added to the scene's bottom layer. The constructor
 * creates and places them, and updateMap shows either the icon or the lock and lays out the stars
 * and texts around the shown sprite. refresh puts everything back at the original position,
 * re-adds it to the scene and then calls updateMap. Subclasses supply add2Scene and the touch
 * action doTouch.
 */
package com.lantevel.ninja.ninjaturtle.map;

import com.lantevel.ninja.ninjaturtle.base.GameView;
import com.lantevel.ninja.ninjaturtle.gui.CText;
import com.lantevel.ninja.ninjaturtle.res.CFont;
import com.lantevel.ninja.ninjaturtle.res.CRes;
import com.lantevel.ninja.ninjaturtle.screen.ChoseMap;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Map {
	public AnimatedSprite icon, lock;
	public float mapX, mapY;
	public float oriY, oriX;
	public AnimatedSprite[] star;
	public boolean isActive;
	public int Score;
	public CText name,txtScore;
	public AnimatedSprite currentSpr;
	public int rate;
	public GameView view;

	public abstract void add2Scene(Scene mScene);

	public Map(Scene mScene, float x, float y, String name, int rate,
			boolean active, int image, int imagelock, GameView gameView, int score) {
		this.mapX = x;
		this.mapY = y;
		oriX = x;
		oriY = y;
		view = gameView;
		this.rate = rate;
		this.isActive = active;
		this.Score = score;
		
		// Any positive score makes the map active whatever the active argument was.
		if(score>0)
			isActive = true;
		icon = new AnimatedSprite(mapX, mapY, CRes.getTiledTextureRegion(image)
				.clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only a visible icon reacts, and doTouch runs on finger release only while
				// ChoseMap is RUNNING; returning true consumes every touch on the icon.
				if (isVisible()) {
					switch (pSceneTouchEvent.getAction()) {
						case TouchEvent.ACTION_UP:

							if (ChoseMap.state == ChoseMap.RUNNING) {
								doTouch();
							}

							break;
					}
				}
				return true;
			}
		};

		lock = new AnimatedSprite(mapX, mapY, CRes.getTiledTextureRegion(
				imagelock).clone());
		star = new AnimatedSprite[5];
		for (int i = 0; i < 5; i++) {
			star[i] = new AnimatedSprite(mapX + 28 + i * 25, mapY + 180,
					CRes.getTiledTextureRegion(CRes.IMG_MAP_STAR).clone());
			// With rate 3, stars 0 to 2 keep their default tile and stars 3 and 4 get tile 1.
			if (i + 1 > rate)
				star[i].setCurrentTileIndex(1);
			mScene.getBottomLayer().addEntity(star[i]);
		}
		this.name = new CText(mScene, CFont.STROKE_FONT_CHOSEMAP, mapX + 87, mapY - 40, name,
				12, CText.ACENTER,true);
		
		txtScore = new CText(mScene, CFont.STROKE_FONT_MAP_SCORE,mapX+150,mapY+120, score+"", 10, CText.ARIGHT,true);
		// Hidden until updateMap sees a positive score.
		txtScore.getText().setVisible(false);
		mScene.registerTouchArea(icon);
		mScene.getBottomLayer().addEntity(icon);
		mScene.getBottomLayer().addEntity(lock);
		mScene.getBottomLayer().addEntity(this.name.getText());
		mScene.getBottomLayer().addEntity(txtScore.getText());
	}

	public void refresh(Scene mScene) {
		mapX = oriX;
		mapY = oriY;
		for (int i = 0; i < 5; i++) {
			mScene.getBottomLayer().addEntity(star[i]);
		}
		for (int i = 0; i < 5; i++) {
			star[i].setPosition(mapX + 28 + i * 25, mapY + 180);
		}
		name.getText().setPosition(
				mapX + (173 - name.getText().getWidth()) / 2, mapY - 40);
		// currentSpr is only assigned in updateMap, so updateMap must have run once before refresh
		// reaches this line.
		currentSpr.setPosition(mapX, mapY);
		mScene.registerTouchArea(icon);
		mScene.getBottomLayer().addEntity(icon);
		mScene.getBottomLayer().addEntity(lock);
		mScene.getBottomLayer().addEntity(name.getText());
		mScene.getBottomLayer().addEntity(txtScore.getText());
		updateMap();
	}

	public void updateMap() {
		if (isActive) {
			currentSpr = icon;
			icon.setVisible(true);
			lock.setVisible(false);
			if(Score > 0)
				txtScore.getText().setVisible(true);
			txtScore.getText().setText(String.valueOf(Score));
			// Keeps the score's right edge 30 pixels in from the icon's right edge.
			txtScore.getText().setPosition(mapX+icon.getWidth()-30 - txtScore.getText().getWidth(), mapY+110);
			
		} else {
			currentSpr = lock;
			icon.setVisible(false);
			lock.setVisible(true);
			}

		for (int i = 0; i < 5; i++) {
			if (i + 1 <= rate)
				star[i].setCurrentTileIndex(0);
			// Centres the star row under the icon: with an icon 173 wide, the first star sits at
			// mapX + 27.5 and each next one 25 further right.
			star[i].setPosition(mapX + (icon.getWidth() - 118)/2 + i * 25, mapY + 177);
		}
		
		name.getText().setPosition(mapX + (icon.getWidth()- name.getText().getWidth())/2, mapY - 35);
		currentSpr.setPosition(mapX, mapY);
	}

	public void unload() {
		GameView.unloadTextureBufferSprite(icon);
		GameView.unloadTextureBufferSprite(lock);
		for (int i = 0; i < 5; i++)
			GameView.unloadTextureBufferSprite(star[i]);

	}

	public abstract void doTouch();
}
