// Stand-in for AndEngine's IFont (the engine is not served by any registry): what a Text measures itself with.
package org.andengine.opengl.font;

public interface IFont {
	float getLineHeight();

	/** Pixel width of one line of text. */
	float measureText(String pText);

	void load();
}
