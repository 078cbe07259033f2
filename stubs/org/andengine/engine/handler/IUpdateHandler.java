// Stand-in for AndEngine's IUpdateHandler (the engine is not served by any registry): called with the
// seconds of each frame.
package org.andengine.engine.handler;

public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);

	void reset();
}
