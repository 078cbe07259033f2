// Stand-in for AndEngine's ScrollDetector (the engine is not served by any registry): a drag becomes
// a scroll once it has gone the trigger distance; each further move reports its distance; lifting
// the finger finishes it.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/**
 * Turns drags into scroll callbacks, but every pointer's touches update one shared last position,
 * whereas AndEngine's ScrollDetector follows only the pointer that started the scroll.
 */
public class ScrollDetector {

	public interface IScrollDetectorListener {
		void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}

	private final IScrollDetectorListener mListener;
	private float mTriggerScrollMinimumDistance = 10;
	private boolean mTriggering;
	private float mLastX;
	private float mLastY;

	public ScrollDetector(final IScrollDetectorListener pListener) {
		mListener = pListener;
	}

	public void setTriggerScrollMinimumDistance(final float pTriggerScrollMinimumDistance) {
		mTriggerScrollMinimumDistance = pTriggerScrollMinimumDistance;
	}

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		final float x = pTouchEvent.getX();
		final float y = pTouchEvent.getY();
		final int pointer = pTouchEvent.getPointerID();
		if (pTouchEvent.isActionDown()) {
			mTriggering = false;
		} else if (pTouchEvent.isActionMove()) {
			final float dx = x - mLastX;
			final float dy = y - mLastY;
			if (mTriggering) {
				mListener.onScroll(this, pointer, dx, dy);
			} else if (Math.abs(dx) >= mTriggerScrollMinimumDistance || Math.abs(dy) >= mTriggerScrollMinimumDistance) {
				mTriggering = true;
				mListener.onScrollStarted(this, pointer, dx, dy);
			} else {
				return true;
			}
		} else {
			if (mTriggering) {
				mListener.onScrollFinished(this, pointer, x - mLastX, y - mLastY);
			}
			mTriggering = false;
		}
		mLastX = x;
		mLastY = y;
		return true;
	}
}
