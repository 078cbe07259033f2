/*
 * The five colours the Flex game picks from, each pairing a string resource id for the colour's
 * name with the engine Color used to paint text.
 */
package com.rennerix.andengine;

import com.zenderex.brainkeeper.R;

import org.andengine.util.color.Color;

public enum FlexColor {
	RED(R.string.color_red, Color.RED),
	BLUE(R.string.color_blue, Color.BLUE), 
	GREEN(R.string.color_green, Color.GREEN), 
	YELLOW(
			R.string.color_yellow, Color.YELLOW), 
	WHITE(R.string.color_white, Color.WHITE);

	private int displayNameId;
	private Color color;

	FlexColor(int displayNameId, Color c) {
		this.displayNameId = displayNameId;
		this.color = c;
	}

	public int getDisplayNameId() {
		return displayNameId;
	}

	public Color getDisplayedColor() {
		return color;
	}
}
