// Stand-in for AndEngine's TextureManager (the engine is not served by any registry): nothing is uploaded, so it holds nothing.
package org.andengine.opengl.texture;

public class TextureManager {
	public TextureManager() {
	}
}
