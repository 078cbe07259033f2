// Stand-in for AndEngine's ButtonSprite (the engine is not served by any registry): a touch down
// presses it, a move off it releases the press, and a touch up inside a pressed button clicks it.
package org.andengine.entity.sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Clicks on a release inside a pressed button, but ignores the pressed and disabled regions, so
 * its look never changes; AndEngine's ButtonSprite shows one tile per state.
 */
public class ButtonSprite extends Sprite {

	public enum State {
		NORMAL, PRESSED, DISABLED
	}

	public interface OnClickListener {
		void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	private State mState = State.NORMAL;
	private OnClickListener mOnClickListener;

	public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion,
			final ITextureRegion pPressedTextureRegion, final ITextureRegion pDisabledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pNormalTextureRegion, pPressedTextureRegion, pDisabledTextureRegion, pVertexBufferObjectManager, null);
	}

	public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion,
			final ITextureRegion pPressedTextureRegion, final ITextureRegion pDisabledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager, final OnClickListener pOnClickListener) {
		super(pX, pY, pNormalTextureRegion, pVertexBufferObjectManager);
		mOnClickListener = pOnClickListener;
	}

	public State getState() {
		return mState;
	}

	public void setOnClickListener(final OnClickListener pOnClickListener) {
		mOnClickListener = pOnClickListener;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		final boolean inside = contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		if (pSceneTouchEvent.isActionDown()) {
			mState = State.PRESSED;
		} else if (pSceneTouchEvent.isActionMove()) {
			mState = inside ? State.PRESSED : State.NORMAL;
		} else {
			final boolean click = pSceneTouchEvent.isActionUp() && mState == State.PRESSED && inside;
			mState = State.NORMAL;
			if (click && mOnClickListener != null) {
				mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		}
		return true;
	}
}
