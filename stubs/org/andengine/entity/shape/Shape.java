// Stand-in for AndEngine's Shape (the engine is not served by any registry): an entity that can be a
// touch area. Blending and pre-draw exist for the callers that set or wrap them; nothing is drawn.
package org.andengine.entity.shape;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public abstract class Shape extends Entity implements ITouchArea {

	public Shape(final float pX, final float pY) {
		super(pX, pY);
	}

	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
	}

	protected void preDraw(final GLState pGLState, final Camera pCamera) {
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return false;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
