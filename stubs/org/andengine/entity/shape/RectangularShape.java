// Stand-in for AndEngine's RectangularShape (the engine is not served by any registry): a shape with
// a width and a height, turning and scaling around its centre; contains() takes scene coordinates.
package org.andengine.entity.shape;

public abstract class RectangularShape extends Shape {

	protected float mWidth;
	protected float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	@Override
	protected float getCenterX() {
		return getWidth() * 0.5f;
	}

	@Override
	protected float getCenterY() {
		return getHeight() * 0.5f;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] < getWidth() && local[1] >= 0 && local[1] < getHeight();
	}
}
