// Stand-in for AndEngine's span modifiers (the engine is not served by any registry): moves one
// value from its start to its end over the duration, shaped by an ease function, and calls the
// listener when it starts and when it finishes.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class SingleValueSpanEntityModifier implements IEntityModifier {

	private final float mDuration;
	private final float mFromValue;
	private final float mToValue;
	private final IEntityModifierListener mListener;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue,
			final IEntityModifierListener pListener, final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mFromValue = pFromValue;
		mToValue = pToValue;
		mListener = pListener;
		mEaseFunction = pEaseFunction;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onStarted(pItem);
			if (mListener != null) {
				mListener.onModifierStarted(this, pItem);
			}
		}
		final float remaining = mDuration - mSecondsElapsed;
		final float used = Math.min(pSecondsElapsed, remaining);
		mSecondsElapsed = used == remaining ? mDuration : mSecondsElapsed + used;
		final float percentage = mSecondsElapsed >= mDuration ? 1 : mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
		onSetValue(pItem, mFromValue + (mToValue - mFromValue) * percentage);
		if (mSecondsElapsed >= mDuration) {
			mFinished = true;
			if (mListener != null) {
				mListener.onModifierFinished(this, pItem);
			}
		}
		return used;
	}

	protected void onStarted(final IEntity pItem) {
	}

	protected abstract void onSetValue(IEntity pItem, float pValue);
}
