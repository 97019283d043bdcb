/* Stand-in for AndEngine (GLES1): only what the game and GameView call. No drawing. */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene {
	public interface ITouchArea {
		public boolean contains(float pX, float pY);

		public float[] convertSceneToLocalCoordinates(float pX, float pY);

		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnSceneTouchListener {
		public boolean onSceneTouched(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	private final Layer[] mLayers;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private boolean mTouchAreaBindingEnabled;
	private ITouchArea mBoundTouchArea;
	private IOnSceneTouchListener mOnSceneTouchListener;

	public Scene(int pLayerCount) {
		mLayers = new Layer[pLayerCount];
		for (int i = 0; i < pLayerCount; i++)
			mLayers[i] = new Layer();
	}

	public Layer getLayer(int pIndex) {
		return mLayers[pIndex];
	}

	public Layer getBottomLayer() {
		return mLayers[0];
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	public void registerTouchArea(ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
	}

	public void setTouchAreaBindingEnabled(boolean pTouchAreaBindingEnabled) {
		mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void clearChildScene() {
		// this game sets no child scene
	}

	/** Runs the update handlers (over a copy: they may clear the list), then the layers' entities. */
	public void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers))
			handler.onUpdate(pSecondsElapsed);
		for (Layer layer : mLayers)
			layer.onUpdate(pSecondsElapsed);
	}

	/**
	 * A touch goes first to the area that a down touch bound (when binding is on), then to the touch
	 * areas under it, topmost first (the layers' from the top one down, then the scene's); the first
	 * that answers true takes it. Otherwise the scene touch listener gets it.
	 */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		final int action = pSceneTouchEvent.getAction();
		final boolean isDown = action == TouchEvent.ACTION_DOWN;
		final ITouchArea bound = mBoundTouchArea;
		if (action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL)
			mBoundTouchArea = null;
		if (bound != null && !isDown && touch(bound, pSceneTouchEvent))
			return true;
		for (int i = mLayers.length - 1; i >= 0; i--)
			if (offer(mLayers[i].getTouchAreas(), pSceneTouchEvent, isDown))
				return true;
		if (offer(mTouchAreas, pSceneTouchEvent, isDown))
			return true;
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouched(this, pSceneTouchEvent);
	}

	private boolean offer(List<ITouchArea> pTouchAreas, TouchEvent pSceneTouchEvent, boolean pIsDown) {
		final List<ITouchArea> touchAreas = new ArrayList<ITouchArea>(pTouchAreas);
		for (int i = touchAreas.size() - 1; i >= 0; i--) {
			final ITouchArea area = touchAreas.get(i);
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && touch(area, pSceneTouchEvent)) {
				if (pIsDown && mTouchAreaBindingEnabled)
					mBoundTouchArea = area;
				return true;
			}
		}
		return false;
	}

	private static boolean touch(ITouchArea pTouchArea, TouchEvent pSceneTouchEvent) {
		final float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}
