/* Stand-in for AndEngine (GLES1): only what the game and GameView call. No drawing. */
package org.anddev.andengine.entity;

/** What a layer holds: a rectangle with the state that drawing would read, updated each frame. */
public class Entity {
	protected float mX, mY, mWidth, mHeight;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private float mAlpha = 1f;
	private float mScale = 1f;
	private float mScaleCenterX, mScaleCenterY;
	private int mZIndex;

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
		mScaleCenterX = pWidth / 2;
		mScaleCenterY = pHeight / 2;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setScale(float pScale) {
		mScale = pScale;
	}

	public void setScaleCenter(float pScaleCenterX, float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	public void setRotation(float pRotation) {
		// rotation only changes how the entity is drawn
	}

	public void setRotationCenter(float pRotationCenterX, float pRotationCenterY) {
	}

	public int getZIndex() {
		return mZIndex;
	}

	public void setZIndex(int pZIndex) {
		mZIndex = pZIndex;
	}

	public void setIgnoreUpdate(boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	/** Whether a scene point falls on the entity as scaled about its scale center. */
	public boolean contains(float pX, float pY) {
		// This box leaves rotation out, unlike AndEngine, whose contains follows the rotated
		// shape.
		final float left = mX + mScaleCenterX * (1 - mScale);
		final float top = mY + mScaleCenterY * (1 - mScale);
		return pX >= left && pX <= left + mWidth * mScale && pY >= top && pY <= top + mHeight * mScale;
	}

	public final void onUpdate(float pSecondsElapsed) {
		if (!mIgnoreUpdate)
			onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
	}
}
