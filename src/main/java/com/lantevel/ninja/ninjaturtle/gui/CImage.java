/*
 * Wraps one animated sprite built from a CRes image id at a given position (optionally sized) and
 * adds it to a scene's bottom layer when draw is called. The sprite exists from construction, but
 * nothing shows until draw.
 */
package com.lantevel.ninja.ninjaturtle.gui;

import com.lantevel.ninja.ninjaturtle.res.CRes;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class CImage {
	private TiledTextureRegion ttR;
	private AnimatedSprite sprite;
	private Scene mScene;

	public CImage(Scene mScene, int img, float x, float y) {
		this.mScene = mScene;
		
		// Builds the sprite on a clone of the region CRes returns, not on that region itself.
		ttR = CRes.getTiledTextureRegion(img).clone();
		sprite = new AnimatedSprite(x, y, ttR);
	}

	public CImage(Scene mScene, int img, float x, float y, float w, float h) {
		this.mScene = mScene;
		
		ttR = CRes.getTiledTextureRegion(img).clone();
		sprite = new AnimatedSprite(x, y, w, h, ttR);
	}

	/**
	 * arr holds one duration per frame from startFrame to endFrame; the animation loops.
	 */
	public void setAnimation(long[] arr, int startFrame, int endFrame) {
		sprite.animate(arr, startFrame, endFrame, true);
	}

	/**
	 * Adds whatever sprite is current, including one passed to setSprite.
	 */
	public void draw() {
		mScene.getBottomLayer().addEntity(sprite);
	}

	public AnimatedSprite getSprite() {
		return sprite;
	}
	

	public void setSprite(AnimatedSprite sprite) {
		
		this.sprite = sprite;
	}
	
}
