/* Stand-in for AndEngine (GLES1): only what the game and GameView call. No drawing. */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * Runs a frame every FRAME_MILLIS on the main thread's Handler while started:
 * each frame updates the current scene with the seconds since the last one.
 * Touches on the surface reach the scene in its own coordinates.
 */
public class Engine implements View.OnTouchListener {
	private static final long FRAME_MILLIS = 16;

	private final EngineOptions mEngineOptions;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager;
	private final SoundManager mSoundManager;
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			// Frames come from a Handler on the main thread, re-posted every 16 ms before each
			// update, unlike AndEngine, which updates on its own update thread.
			mHandler.postDelayed(this, FRAME_MILLIS);
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - mLastTick) / 1000f;
			mLastTick = now;
			onUpdate(secondsElapsed);
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
		mMusicManager = pEngineOptions.needsMusic() ? new MusicManager() : null;
		mSoundManager = pEngineOptions.needsSound() ? new SoundManager() : null;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mFrame, FRAME_MILLIS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	/**
	 * Only the scene is updated in this stub; AndEngine's engine also runs its registered update
	 * handlers and the camera.
	 */
	public void onUpdate(float pSecondsElapsed) {
		if (mScene != null)
			mScene.onUpdate(pSecondsElapsed);
	}

	@Override
	public boolean onTouch(View pView, MotionEvent pEvent) {
		if (mScene == null)
			return false;
		final float[] scene = mEngineOptions.getCamera().convertSurfaceToScene(pEvent.getX(), pEvent.getY(),
				pView.getWidth(), pView.getHeight());
		mScene.onSceneTouchEvent(new TouchEvent(pEvent.getAction(), scene[0], scene[1]));
		return true;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public MusicManager getMusicManager() {
		if (mMusicManager == null)
			throw new IllegalStateException("To enable the MusicManager, call setNeedsMusic(true) on the EngineOptions");
		return mMusicManager;
	}

	public SoundManager getSoundManager() {
		if (mSoundManager == null)
			throw new IllegalStateException("To enable the SoundManager, call setNeedsSound(true) on the EngineOptions");
		return mSoundManager;
	}
}
