// Stand-in for AndEngine's Line (the engine is not served by any registry): placed at its first
// point; nothing is drawn and it takes no touches.
package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Line extends Shape {

	public Line(final float pX1, final float pY1, final float pX2, final float pY2,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX1, pY1);
	}
}
