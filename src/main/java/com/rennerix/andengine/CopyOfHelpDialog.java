/*
 * Shows a dialog sprite with a centred title and a word-wrapped body that the user can scroll
 * vertically by touch, clipped to a fixed window. The constructor builds the title, then the body
 * text, whose draw override applies a GL scissor rectangle. It then builds a SurfaceScrollDetector
 * whose onScroll moves the body within limits. The body is registered as a touch area on the given
 * scene so that its touches reach the detector, and setText replaces the body and lays it out
 * again.
 */
package com.rennerix.andengine;

import android.opengl.GLES20;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.util.GLState;

public class CopyOfHelpDialog extends MySprite {

	private Text mTitle, mText;
	SurfaceScrollDetector mScrollDetector;

	public CopyOfHelpDialog(float pX, float pY, String caption, Scene scene) {
		super(pX, pY, CommonResources.TEXTURES.DIALOG_BKG, CommonResources.BGA.getVertexBufferObjectManager());
		mTitle = new Text(0, 5, CommonResources.FONTS.largeSizeRed, caption, CommonResources.BGA.getVertexBufferObjectManager());
		mTitle.setX((getWidth() - mTitle.getWidth()) / 2);
		// The wrap width is the background texture width minus 60, and 1024 is the character
		// capacity of the text's buffer.
		mText = new Text(15, 80, CommonResources.FONTS.normalSizeYellow, "", 1024,
				new TextOptions(AutoWrap.WORDS, CommonResources.TEXTURES.DIALOG_BKG.getWidth() - 60),
				CommonResources.BGA.getVertexBufferObjectManager()) {
			@Override
			protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
				// Clip the text to a 270 px high window below the title
				float ratio = pCamera.getSurfaceHeight() / pCamera.getHeight();
				int startX = 0;
				int startY = (int) ((pCamera.getHeight() - 270 - 80) * ratio);
				int width = pCamera.getSurfaceWidth();
				int height = (int) (ratio * 270);
				// Enable scissor test
				pGLState.pushProjectionGLMatrix();
				// The scissor is enabled just around this text's own draw, so entities drawn
				// afterwards are not clipped.
				pGLState.enableScissorTest();
				GLES20.glScissor(startX, startY, width, height);
				super.onManagedDraw(pGLState, pCamera);
				// Disable scissor test
				pGLState.disableScissorTest();
				pGLState.popProjectionGLMatrix();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only touches below scene y 80 go to the scroll detector; others return false and
				// are left unconsumed.
				return pSceneTouchEvent.getY() > 80 ? mScrollDetector.onTouchEvent(pSceneTouchEvent) : false;
			}
		};
		mScrollDetector = new SurfaceScrollDetector(new ScrollDetector.IScrollDetectorListener() {
			@Override
			public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {

			}

			@Override
			public void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
				// Upward drags are applied only while the text's bottom stays below the limit, and
				// downward drags only while its top stays above it. For example, with line height
				// 30 the limit is 110, and text at y 90 with height 400 dragged by -20 gives 470 >
				// 110, so it moves to 70.
				float upperLimit = mText.getFont().getLineHeight() + 80;
				if (pDistanceY < 0) {
					if (mText.getY() + mText.getHeight() + pDistanceY > upperLimit) {
						mText.setY(mText.getY() + pDistanceY);
					}
				} else if (mText.getY() + pDistanceY < upperLimit) {
					mText.setY(mText.getY() + pDistanceY);
				}
			}

			@Override
			public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
			}
		});
		// A scroll starts only after the finger has moved one line height.
		mScrollDetector.setTriggerScrollMinimumDistance(mText.getFont().getLineHeight());
		scene.registerTouchArea(mText);
		attachChild(mTitle);
		attachChild(mText);

	}

	public void setText( String text ) {
		// A null argument throws NullPointerException here; unchanged text skips the layout.
		if (text.equals(mText.getText())) return;
		mText.setText(text);
		// Width is read after setText to centre the new text, and y is reset to 90, discarding any
		// scroll offset.
		mText.setPosition((getWidth() - mText.getWidth()) / 2, 90);

	}
}
