// Stand-in for AndEngine's VertexBufferObjectManager (the engine is not served by any registry): nothing is drawn, so it holds nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
	public VertexBufferObjectManager() {
	}
}
