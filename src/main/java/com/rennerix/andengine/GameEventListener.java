package com.rennerix.andengine;

import org.andengine.entity.scene.Scene;

/**
 * This interface should be implemented for acting after callback from a scene. The
 * {@link EventType} of the event is passed to the handleEvent method
 * 
 */
public interface GameEventListener {
	/**
	 * Called by a scene to report an event of the given type, with optional data.
	 */
	void handleEvent(Scene scene, EventType type, Object data);
}
