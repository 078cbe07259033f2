// Stand-in for AndEngine's SequenceEntityModifier (the engine is not served by any registry): runs
// its modifiers one after another, handing each the time the one before did not use.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {

	private final IEntityModifier[] mModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		mModifiers = pModifiers;
	}

	@Override
	public boolean isFinished() {
		return mCurrentIndex >= mModifiers.length;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float left = pSecondsElapsed;
		while (mCurrentIndex < mModifiers.length) {
			left -= mModifiers[mCurrentIndex].onUpdate(left, pItem);
			if (!mModifiers[mCurrentIndex].isFinished()) {
				break;
			}
			mCurrentIndex++;
		}
		return pSecondsElapsed - left;
	}
}
