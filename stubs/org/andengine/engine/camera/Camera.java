// Stand-in for AndEngine's Camera (the engine is not served by any registry): the visible part of the
// scene and the size of the surface that shows it.
package org.andengine.engine.camera;

public class Camera {

	private final float mXMin;
	private final float mYMin;
	private final float mWidth;
	private final float mHeight;
	private int mSurfaceWidth;
	private int mSurfaceHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mXMin = pX;
		mYMin = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getXMin() {
		return mXMin;
	}

	public float getYMin() {
		return mYMin;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public int getSurfaceWidth() {
		return mSurfaceWidth;
	}

	public int getSurfaceHeight() {
		return mSurfaceHeight;
	}

	public void setSurfaceSize(final int pSurfaceWidth, final int pSurfaceHeight) {
		mSurfaceWidth = pSurfaceWidth;
		mSurfaceHeight = pSurfaceHeight;
	}
}
