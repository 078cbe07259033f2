// Stand-in for AndEngine's Background (the engine is not served by any registry): a clear colour.
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

public class Background {

	private final Color mColor;

	public Background(final Color pColor) {
		mColor = pColor;
	}
}
