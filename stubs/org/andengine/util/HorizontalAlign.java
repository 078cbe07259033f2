// Stand-in for AndEngine's HorizontalAlign (the engine is not served by any registry).
package org.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
