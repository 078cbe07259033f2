// Stand-in for AndEngine's GLState (the engine is not served by any registry): nothing is drawn, so every call does nothing.
package org.andengine.opengl.util;

public class GLState {
	public GLState() {
	}

	public void enableDither() {
	}

	public void enableScissorTest() {
	}

	public void disableScissorTest() {
	}

	public void pushProjectionGLMatrix() {
	}

	public void popProjectionGLMatrix() {
	}
}
