// Stand-in for AndEngine's TouchEvent (the engine is not served by any registry): a touch in scene
// (camera) coordinates; pointer-down and pointer-up count as down and up.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {

	private final float mX;
	private final float mY;
	private final int mAction;
	private final int mPointerID;

	public TouchEvent(final float pX, final float pY, final int pAction, final int pPointerID) {
		mX = pX;
		mY = pY;
		mAction = pAction == MotionEvent.ACTION_POINTER_DOWN ? MotionEvent.ACTION_DOWN
				: pAction == MotionEvent.ACTION_POINTER_UP ? MotionEvent.ACTION_UP : pAction;
		mPointerID = pPointerID;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public int getPointerID() {
		return mPointerID;
	}

	public boolean isActionDown() {
		return mAction == MotionEvent.ACTION_DOWN;
	}

	public boolean isActionMove() {
		return mAction == MotionEvent.ACTION_MOVE;
	}

	public boolean isActionUp() {
		return mAction == MotionEvent.ACTION_UP;
	}
}
