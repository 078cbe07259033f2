// Stand-in for AndEngine's IAccelerationListener (the engine is not served by any registry).
package org.andengine.input.sensor.acceleration;

public interface IAccelerationListener {

	/**
	 * This stub lacks AndEngine's onAccelerationAccuracyChanged callback.
	 */
	void onAccelerationChanged(AccelerationData pAccelerationData);
}
