// Stand-in for AndEngine's Color (the engine is not served by any registry): an RGBA colour, each channel 0..1.
package org.andengine.util.color;

public class Color {
	public static final Color RED = new Color(1, 0, 0);
	public static final Color GREEN = new Color(0, 1, 0);
	public static final Color BLUE = new Color(0, 0, 1);
	public static final Color YELLOW = new Color(1, 1, 0);
	public static final Color WHITE = new Color(1, 1, 1);
	public static final Color BLACK = new Color(0, 0, 0);

	/**
	 * The channels are final and this stub has no setters, unlike AndEngine's Color, whose setters
	 * change a colour in place.
	 */
	private final float mRed;
	private final float mGreen;
	private final float mBlue;
	private final float mAlpha;

	public Color(final float pRed, final float pGreen, final float pBlue) {
		this(pRed, pGreen, pBlue, 1);
	}

	public Color(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
		mAlpha = pAlpha;
	}

	public float getRed() {
		return mRed;
	}

	public float getGreen() {
		return mGreen;
	}

	public float getBlue() {
		return mBlue;
	}

	public float getAlpha() {
		return mAlpha;
	}

	@Override
	public boolean equals(final Object pOther) {
		if (!(pOther instanceof Color)) {
			return false;
		}
		final Color c = (Color) pOther;
		return Float.compare(mRed, c.mRed) == 0 && Float.compare(mGreen, c.mGreen) == 0
				&& Float.compare(mBlue, c.mBlue) == 0 && Float.compare(mAlpha, c.mAlpha) == 0;
	}

	@Override
	public int hashCode() {
		int h = Float.hashCode(mRed);
		h = 31 * h + Float.hashCode(mGreen);
		h = 31 * h + Float.hashCode(mBlue);
		return 31 * h + Float.hashCode(mAlpha);
	}

	@Override
	public String toString() {
		return "Color(" + mRed + ", " + mGreen + ", " + mBlue + ", " + mAlpha + ")";
	}
}
