// Stand-in for AndEngine's TextureOptions (the engine is not served by any registry): named filtering choices, unused since nothing is drawn.
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions();
	public static final TextureOptions BILINEAR = new TextureOptions();

	private TextureOptions() {
	}
}
