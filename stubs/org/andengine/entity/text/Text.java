// Stand-in for AndEngine's Text (the engine is not served by any registry): holds at most its
// capacity of characters and is measured from its font: width of the widest line, height of all
// lines; AutoWrap.WORDS breaks lines between words at the wrap width. Nothing is drawn.
package org.andengine.entity.text;

import java.util.ArrayList;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Keeps the text and sizes itself from font measurements but builds no vertex data, unlike
 * AndEngine's Text, which draws its glyphs.
 */
public class Text extends RectangularShape {

	private final IFont mFont;
	private final int mCharactersMaximum;
	private final TextOptions mTextOptions;
	private CharSequence mText;

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), new TextOptions(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final TextOptions pTextOptions,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pTextOptions, pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pCharactersMaximum, new TextOptions(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum,
			final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mCharactersMaximum = pCharactersMaximum;
		mTextOptions = pTextOptions;
		setText(pText);
	}

	public IFont getFont() {
		return mFont;
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(final CharSequence pText) {
		// Over capacity this stub throws IllegalArgumentException, whereas AndEngine's Text throws
		// its own OutOfCharactersException.
		if (pText.length() > mCharactersMaximum) {
			throw new IllegalArgumentException("Text of " + pText.length() + " characters exceeds the capacity of "
					+ mCharactersMaximum + ": " + pText);
		}
		mText = pText;
		final ArrayList<String> lines = new ArrayList<String>();
		final boolean wrap = mTextOptions.getAutoWrap() == AutoWrap.WORDS;
		for (final String paragraph : pText.toString().split("\n", -1)) {
			if (!wrap) {
				lines.add(paragraph);
				continue;
			}
			String line = "";
			for (final String word : paragraph.split(" ")) {
				final String candidate = line.isEmpty() ? word : line + " " + word;
				if (!line.isEmpty() && mFont.measureText(candidate) > mTextOptions.getAutoWrapWidth()) {
					lines.add(line);
					line = word;
				} else {
					line = candidate;
				}
			}
			lines.add(line);
		}
		float width = 0;
		for (final String line : lines) {
			width = Math.max(width, mFont.measureText(line));
		}
		mWidth = width;
		mHeight = lines.size() * mFont.getLineHeight();
	}
}
