package com.rennerix.andengine;

/**
 * Event type passed to the handleEvent method of a {@link GameEventListener}
 * 
 */
public enum EventType {
	/**
	 * Values passed to GameEventListener.handleEvent to say what the scene asks for.
	 */
	BACK_PRESSED, SELECT_MINI_GAME, PLAY, NAVIGATE_TO_MAIN
}
