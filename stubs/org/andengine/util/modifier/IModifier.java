// Stand-in for AndEngine's IModifier (the engine is not served by any registry): something that
// changes an item over a duration and tells its listener when it starts and finishes.
package org.andengine.util.modifier;

public interface IModifier<T> {

	boolean isFinished();

	/** Advances by up to pSecondsElapsed and returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
