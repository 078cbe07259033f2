// Stand-in for AndEngine's Engine (the engine is not served by any registry). Its frame loop runs on
// the main looper through a Handler: every few milliseconds of SystemClock time it runs the work
// queued with runOnUpdateThread, its own update handlers, then the shown scene's tree. Touches on the
// render view reach the shown scene in camera coordinates. Nothing is rendered.
package org.andengine.engine;

import java.util.ArrayList;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {

	private static final long FRAME_MILLISECONDS = 10;

	private final EngineOptions mEngineOptions;
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	/**
	 * Unlike AndEngine's Engine, which runs updates on its own update thread, this stub runs every
	 * update on the main looper.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private float mSecondsElapsedTotal;
	private long mLastTickMilliseconds;
	private boolean mRunning;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - mLastTickMilliseconds) / 1000f;
			mLastTickMilliseconds = now;
			onUpdate(secondsElapsed);
			if (mRunning) {
				mHandler.postDelayed(this, FRAME_MILLISECONDS);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
		mSoundManager = pEngineOptions.getAudioOptions().needsSound() ? new SoundManager() : null;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTickMilliseconds = SystemClock.uptimeMillis();
			mHandler.postDelayed(mFrame, FRAME_MILLISECONDS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	public Camera getCamera() {
		return mEngineOptions.getCamera();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public float getSecondsElapsedTotal() {
		return mSecondsElapsedTotal;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	private void onUpdate(final float pSecondsElapsed) {
		mSecondsElapsedTotal += pSecondsElapsed;
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
		mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
	}

	/** Scales the view's touch to camera coordinates and offers it to the shown scene. */
	public void onTouch(final View pView, final MotionEvent pMotionEvent) {
		// AndEngine's onTouch returns a boolean as a View.OnTouchListener. This stub returns
		// nothing and hands each event straight to the shown scene.
		if (mScene == null || pView.getWidth() == 0 || pView.getHeight() == 0) {
			return;
		}
		final Camera camera = getCamera();
		final int index = pMotionEvent.getActionIndex();
		final float x = camera.getXMin() + pMotionEvent.getX(index) * camera.getWidth() / pView.getWidth();
		final float y = camera.getYMin() + pMotionEvent.getY(index) * camera.getHeight() / pView.getHeight();
		mScene.onSceneTouchEvent(new TouchEvent(x, y, pMotionEvent.getActionMasked(), pMotionEvent.getPointerId(index)));
	}
}
