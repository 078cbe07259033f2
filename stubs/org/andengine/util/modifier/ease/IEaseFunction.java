// Stand-in for AndEngine's IEaseFunction (the engine is not served by any registry): maps elapsed
// time to the share of a modifier's change that is done.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {

	IEaseFunction LINEAR = new IEaseFunction() {
		@Override
		public float getPercentage(final float pSecondsElapsed, final float pDuration) {
			return pSecondsElapsed / pDuration;
		}
	};

	float getPercentage(float pSecondsElapsed, float pDuration);
}
