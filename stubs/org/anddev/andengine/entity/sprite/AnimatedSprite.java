/* Stand-in for AndEngine (GLES1): only what the game and GameView call. No drawing. */
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** A sprite showing one tile of its region; an animation steps through tiles as frames pass. */
public class AnimatedSprite extends Entity implements ITouchArea {
	private final TiledTextureRegion mTextureRegion;
	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private long mAnimationDuration;
	private int mFirstTileIndex;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private long mAnimationMillis;

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		this(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight);
		mTextureRegion = pTiledTextureRegion;
	}

	public TiledTextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(int pTileIndex) {
		mCurrentTileIndex = pTileIndex;
	}

	public void setCurrentTileIndex(int pTileColumn, int pTileRow) {
		mCurrentTileIndex = pTileRow * mTextureRegion.getTileColumns() + pTileColumn;
	}

	public void animate(long pFrameDurationEach, boolean pLoop) {
		final long[] frameDurations = new long[mTextureRegion.getTileCount()];
		Arrays.fill(frameDurations, pFrameDurationEach);
		animate(frameDurations, 0, frameDurations.length - 1, pLoop);
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
		// A durations array whose length differs from the tile range is cut or padded with zero
		// durations here, without the length check AndEngine makes.
		mFrameDurations = Arrays.copyOf(pFrameDurations, pLastTileIndex - pFirstTileIndex + 1);
		mAnimationDuration = 0;
		for (long duration : mFrameDurations)
			mAnimationDuration += duration;
		mFirstTileIndex = pFirstTileIndex;
		mLoop = pLoop;
		mAnimationMillis = 0;
		mAnimationRunning = true;
		mCurrentTileIndex = pFirstTileIndex;
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (!mAnimationRunning)
			return;
		mAnimationMillis += (long) (pSecondsElapsed * 1000);
		if (!mLoop && mAnimationMillis >= mAnimationDuration) {
			mAnimationRunning = false;
			mCurrentTileIndex = mFirstTileIndex + mFrameDurations.length - 1;
			return;
		}
		long millis = mAnimationDuration > 0 ? mAnimationMillis % mAnimationDuration : 0;
		int frame = 0;
		while (frame < mFrameDurations.length - 1 && millis >= mFrameDurations[frame])
			millis -= mFrameDurations[frame++];
		mCurrentTileIndex = mFirstTileIndex + frame;
	}

	@Override
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		// Only subtracts the position in this stub; AndEngine's entity also undoes rotation and
		// scale.
		return new float[] { pX - getX(), pY - getY() };
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
