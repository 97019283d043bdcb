/* Stand-in for AndEngine (GLES1): only what the game and GameView call. No drawing. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(float pSecondsElapsed);

	public void reset();
}
