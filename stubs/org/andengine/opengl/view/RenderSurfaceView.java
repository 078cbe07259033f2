// Stand-in for AndEngine's RenderSurfaceView (the engine is not served by any registry): a plain view
// that renders nothing. Its first size counts as the surface being ready, which starts the game's
// creation; it takes every touch and hands it to the engine.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.ui.activity.BaseGameActivity;

public class RenderSurfaceView extends View {

	private Engine mEngine;
	private BaseGameActivity mActivity;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine, final BaseGameActivity pActivity) {
		mEngine = pEngine;
		mActivity = pActivity;
	}

	@Override
	protected void onSizeChanged(final int pWidth, final int pHeight, final int pOldWidth, final int pOldHeight) {
		super.onSizeChanged(pWidth, pHeight, pOldWidth, pOldHeight);
		mEngine.getCamera().setSurfaceSize(pWidth, pHeight);
		if (pWidth > 0 && pHeight > 0) {
			mActivity.onSurfaceCreated();
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		mEngine.onTouch(this, pMotionEvent);
		return true;
	}
}
