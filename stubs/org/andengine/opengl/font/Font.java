// Stand-in for AndEngine's Font (the engine is not served by any registry): an android.graphics.Paint that measures; no glyphs are drawn.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font implements IFont {
	private final Paint mPaint = new Paint();

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize,
			final boolean pAntiAlias, final int pColor) {
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setColor(pColor);
		mPaint.setAntiAlias(pAntiAlias);
	}

	@Override
	public float getLineHeight() {
		final Paint.FontMetrics metrics = mPaint.getFontMetrics();
		return (float) Math.ceil(metrics.descent - metrics.ascent);
	}

	@Override
	public float measureText(final String pText) {
		return mPaint.measureText(pText);
	}

	/** Nothing to upload. */
	@Override
	public void load() {
	}
}
