// Stand-in for AndEngine's AccelerationData (the engine is not served by any registry): one reading
// of the accelerometer, in m/s^2.
package org.andengine.input.sensor.acceleration;

public class AccelerationData {

	private final float mX;
	private final float mY;
	private final float mZ;

	public AccelerationData(final float pX, final float pY, final float pZ) {
		mX = pX;
		mY = pY;
		mZ = pZ;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public float getZ() {
		return mZ;
	}
}
