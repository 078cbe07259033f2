// Stand-in for AndEngine's Line (the engine is not served by any registry): placed at its first
// point, it keeps its second point; it takes no touches.
package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Line extends Shape {

	private final float mX2;
	private final float mY2;

	public Line(final float pX1, final float pY1, final float pX2, final float pY2,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX1, pY1);
		mX2 = pX2;
		mY2 = pY2;
	}

	public float getX2() {
		return mX2;
	}

	public float getY2() {
		return mY2;
	}
}
