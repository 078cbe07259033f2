// Stand-in for AndEngine's FontManager (the engine is not served by any registry): fonts need no managing here.
package org.andengine.opengl.font;

public class FontManager {
	public FontManager() {
	}
}
