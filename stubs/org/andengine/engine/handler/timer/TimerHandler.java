// Stand-in for AndEngine's TimerHandler (the engine is not served by any registry): calls back once
// its seconds have passed; with auto reset it calls back again each time they pass once more, as
// often within one frame as that frame's time holds.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {

	private float mTimerSeconds;
	private float mSecondsElapsed;
	private boolean mTimerCallbackTriggered;
	private final boolean mAutoReset;
	private final ITimerCallback mTimerCallback;

	public TimerHandler(final float pTimerSeconds, final ITimerCallback pTimerCallback) {
		this(pTimerSeconds, false, pTimerCallback);
	}

	public TimerHandler(final float pTimerSeconds, final boolean pAutoReset, final ITimerCallback pTimerCallback) {
		mTimerSeconds = pTimerSeconds;
		mAutoReset = pAutoReset;
		mTimerCallback = pTimerCallback;
	}

	public float getTimerSeconds() {
		return mTimerSeconds;
	}

	public void setTimerSeconds(final float pTimerSeconds) {
		mTimerSeconds = pTimerSeconds;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (mAutoReset) {
			mSecondsElapsed += pSecondsElapsed;
			// Periods of zero or less never fire here with auto reset; AndEngine has no such
			// check.
			while (mTimerSeconds > 0 && mSecondsElapsed >= mTimerSeconds) {
				mSecondsElapsed -= mTimerSeconds;
				mTimerCallback.onTimePassed(this);
			}
		} else if (!mTimerCallbackTriggered) {
			mSecondsElapsed += pSecondsElapsed;
			if (mSecondsElapsed >= mTimerSeconds) {
				mTimerCallbackTriggered = true;
				mTimerCallback.onTimePassed(this);
			}
		}
	}

	@Override
	public void reset() {
		mTimerCallbackTriggered = false;
		mSecondsElapsed = 0;
	}
}
