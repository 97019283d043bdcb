/* Stand-in for AndEngine (GLES1): only what the game and GameView call. No sound is played. */
package org.anddev.andengine.audio.music;

/** A music track's state: playing or not. */
public class Music {
	private boolean mPlaying;

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public void resume() {
		mPlaying = true;
	}

	public void stop() {
		mPlaying = false;
	}

	public void release() {
		mPlaying = false;
	}

	public void setLooping(boolean pLooping) {
	}

	public boolean isPlaying() {
		return mPlaying;
	}
}
