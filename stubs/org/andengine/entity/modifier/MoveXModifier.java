// Stand-in for AndEngine's MoveXModifier (the engine is not served by any registry).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends SingleValueSpanEntityModifier {

	public MoveXModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration, pFrom, pTo, null, IEaseFunction.LINEAR);
	}

	public MoveXModifier(final float pDuration, final float pFrom, final float pTo, final IEntityModifierListener pListener) {
		super(pDuration, pFrom, pTo, pListener, IEaseFunction.LINEAR);
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pValue) {
		pItem.setX(pValue);
	}
}
