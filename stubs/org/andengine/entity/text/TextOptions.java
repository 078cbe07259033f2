// Stand-in for AndEngine's TextOptions (the engine is not served by any registry): wrapping mode
// and wrap width of a Text (alignment only matters to drawing).
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {

	private final AutoWrap mAutoWrap;
	private final float mAutoWrapWidth;

	public TextOptions() {
		this(AutoWrap.NONE, 0, HorizontalAlign.LEFT);
	}

	public TextOptions(final HorizontalAlign pHorizontalAlign) {
		this(AutoWrap.NONE, 0, pHorizontalAlign);
	}

	public TextOptions(final AutoWrap pAutoWrap, final float pAutoWrapWidth) {
		this(pAutoWrap, pAutoWrapWidth, HorizontalAlign.LEFT);
	}

	public TextOptions(final AutoWrap pAutoWrap, final float pAutoWrapWidth, final HorizontalAlign pHorizontalAlign) {
		mAutoWrap = pAutoWrap;
		mAutoWrapWidth = pAutoWrapWidth;
	}

	public AutoWrap getAutoWrap() {
		return mAutoWrap;
	}

	public float getAutoWrapWidth() {
		return mAutoWrapWidth;
	}
}
