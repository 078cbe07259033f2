// Stand-in for AndEngine's RotationByModifier (the engine is not served by any registry): turns the
// entity by an angle from wherever it stands when the modifier starts.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class RotationByModifier extends SingleValueSpanEntityModifier {

	private float mStartRotation;

	public RotationByModifier(final float pDuration, final float pRotation) {
		super(pDuration, 0, pRotation, null, IEaseFunction.LINEAR);
	}

	@Override
	protected void onStarted(final IEntity pItem) {
		mStartRotation = pItem.getRotation();
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pValue) {
		pItem.setRotation(mStartRotation + pValue);
	}
}
