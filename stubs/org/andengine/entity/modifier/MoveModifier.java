// Stand-in for AndEngine's MoveModifier (the engine is not served by any registry). As its callers
// pass them, the arguments are from x, to x, from y, to y.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveModifier extends SingleValueSpanEntityModifier {

	private final float mFromX;
	private final float mToX;
	private final float mFromY;
	private final float mToY;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY,
			final IEntityModifierListener pListener) {
		super(pDuration, 0, 1, pListener, IEaseFunction.LINEAR);
		mFromX = pFromX;
		mToX = pToX;
		mFromY = pFromY;
		mToY = pToY;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pValue) {
		pItem.setPosition(mFromX + (mToX - mFromX) * pValue, mFromY + (mToY - mFromY) * pValue);
	}
}
