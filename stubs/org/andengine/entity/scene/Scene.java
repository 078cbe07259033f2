// Stand-in for AndEngine's Scene (the engine is not served by any registry): the root entity the
// engine updates, and the dispatcher of touches to its registered touch areas. An area takes a touch
// when contains() holds and onAreaTouched() returns true, in registration order; with binding on, the
// area that took a down (or move) keeps that pointer's later events until it is lifted.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private final HashMap<Integer, ITouchArea> mBoundTouchAreas = new HashMap<Integer, ITouchArea>();
	private boolean mTouchAreaBindingOnActionDown;
	private boolean mTouchAreaBindingOnActionMove;
	private Background mBackground;
	private boolean mBackgroundEnabled = true;

	public void registerTouchArea(final ITouchArea pTouchArea) {
		// A duplicate registration is ignored here; AndEngine adds the area again.
		if (!mTouchAreas.contains(pTouchArea)) {
			mTouchAreas.add(pTouchArea);
		}
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		mBoundTouchAreas.values().remove(pTouchArea);
		return mTouchAreas.remove(pTouchArea);
	}

	public ArrayList<ITouchArea> getTouchAreas() {
		return mTouchAreas;
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionDown = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionMove = pEnabled;
	}

	public void setBackground(final Background pBackground) {
		mBackground = pBackground;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		mBackgroundEnabled = pEnabled;
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Integer pointer = pSceneTouchEvent.getPointerID();
		final ITouchArea bound = mBoundTouchAreas.get(pointer);
		if (bound != null && !pSceneTouchEvent.isActionDown()) {
			if (!pSceneTouchEvent.isActionMove()) {
				mBoundTouchAreas.remove(pointer);
			}
			return dispatch(bound, pSceneTouchEvent);
		}
		mBoundTouchAreas.remove(pointer);
		for (final ITouchArea area : new ArrayList<ITouchArea>(mTouchAreas)) {
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && dispatch(area, pSceneTouchEvent)) {
				if ((pSceneTouchEvent.isActionDown() && mTouchAreaBindingOnActionDown)
						|| (pSceneTouchEvent.isActionMove() && mTouchAreaBindingOnActionMove)) {
					mBoundTouchAreas.put(pointer, area);
				}
				return true;
			}
		}
		return false;
	}

	private static boolean dispatch(final ITouchArea pArea, final TouchEvent pSceneTouchEvent) {
		final float[] local = pArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}
