/*
 * Phases a game moves through: before play, playing, paused, completed or failed.
 */
package com.rennerix.andengine;

public enum GameState {
	PRE_PLAYING,
	PLAYING,
	PAUSING,
	COMPLETED,
	FAILED;
}
