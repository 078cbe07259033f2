/*
 * A ButtonSprite with culling turned on that plays the click sound when a touch is released on a
 * button still in the pressed state. It then leaves all state changes and click handling to the
 * base class.
 */
package com.rennerix.andengine;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class MyButtonSprite extends ButtonSprite {

	public MyButtonSprite(float pX, float pY,
			ITextureRegion pNormalTextureRegion,
			ITextureRegion pPressedTextureRegion,
			ITextureRegion pDisabledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			OnClickListener pOnClickListener) {
		super(pX, pY, pNormalTextureRegion, pPressedTextureRegion,
				pDisabledTextureRegion, pVertexBufferObjectManager,
				pOnClickListener);
		init();
	}

	public MyButtonSprite(float pX, float pY,
			ITextureRegion pNormalTextureRegion,
			ITextureRegion pPressedTextureRegion,
			ITextureRegion pDisabledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pNormalTextureRegion, pPressedTextureRegion,
				pDisabledTextureRegion, pVertexBufferObjectManager);
	
		init();
	}

	private void init() {
		// Both constructors call this, so every instance skips drawing while off screen.
		setCullingEnabled(true);
	}
	
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        // The state is checked before super handles the event, because the base class changes it
        // on release; the sound therefore plays only on a release that ends a press.
        if(pSceneTouchEvent.isActionUp()) {
			if (getState() == ButtonSprite.State.PRESSED) {
				CommonResources.SOUND_MANAGER.play(CommonResources.SOUND_MANAGER.BUTTON_CLICKED);
			}
        }
        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
}
