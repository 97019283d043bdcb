/*
 * An AnimatedSprite subclass that adds nothing: its one constructor passes position and tiled
 * region straight to the superclass.
 */
package com.lantevel.ninja.ninjaturtle.tools;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class myAnimatedSprite extends AnimatedSprite {

	public myAnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}
}
