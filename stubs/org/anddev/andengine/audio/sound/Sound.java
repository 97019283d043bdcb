/* Stand-in for AndEngine (GLES1): only what the game and GameView call. No sound is played. */
package org.anddev.andengine.audio.sound;

public class Sound {
	public void play() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void stop() {
	}

	public void release() {
	}

	public void setLooping(boolean pLooping) {
	}

	public void setLoopCount(int pLoopCount) {
	}
}
