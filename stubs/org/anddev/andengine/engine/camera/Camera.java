/* Stand-in for AndEngine (GLES1): only what the game and GameView call. No drawing. */
package org.anddev.andengine.engine.camera;

public class Camera {
	private final float mX, mY, mWidth, mHeight;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/** Maps a point of a surface of the given size to the scene the camera shows. */
	public float[] convertSurfaceToScene(float pX, float pY, int pSurfaceWidth, int pSurfaceHeight) {
		if (pSurfaceWidth <= 0 || pSurfaceHeight <= 0)
			return new float[] { mX + pX, mY + pY };
		return new float[] { mX + pX * mWidth / pSurfaceWidth, mY + pY * mHeight / pSurfaceHeight };
	}
}
