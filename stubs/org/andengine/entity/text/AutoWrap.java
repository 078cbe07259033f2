// Stand-in for AndEngine's AutoWrap (the engine is not served by any registry).
package org.andengine.entity.text;

public enum AutoWrap {
	/**
	 * This stub lacks AndEngine's LETTERS and CJK wrapping modes.
	 */
	NONE, WORDS
}
