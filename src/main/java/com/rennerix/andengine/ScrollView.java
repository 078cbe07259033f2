/*
 * Draws a single scrollable child clipped to a band mMaxHeight tall that starts at this entity's
 * position, and lets the user drag that child vertically. The constructor registers the view as a
 * touch area of the scene. Touches that contains() accepts reach onAreaTouched, which feeds a
 * SurfaceScrollDetector. The detector's listener moves the child's Y while dragging and, when the
 * drag ends, animates the child back into range with a MoveYModifier. The child is cast to
 * RectangularShape, so it must be one.
 */
package com.rennerix.andengine;

import android.opengl.GLES20;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.util.GLState;
import org.andengine.util.modifier.ease.EaseBackIn;

public class ScrollView extends Entity implements ITouchArea {
	/**
	 * Converts raw touch events into scroll callbacks. It is created once in the constructor and
	 * used by onAreaTouched.
	 */
	private SurfaceScrollDetector mScrollDetector;
	/**
	 * Height of the visible band in local units. Drawing, hit testing and the scroll limits all
	 * use it.
	 */
	private float mMaxHeight;
	private Scene mScene;
	
	/**
	 * this view supports only one child (which gets scrolled)
	 * @param pX
	 * @param pY
	 * @param pMaxHeight
	 * @param pScene
	 */
	public ScrollView(float pX, float pY, float pMaxHeight, Scene pScene) {
		super();
		
		setPosition(pX, pY);
		
		mMaxHeight = pMaxHeight;
		mScene = pScene;
		
		createScroller();
		
		// Registering here lets the scene route touches to this view. contains() then decides
		// whether a given touch is taken.
		pScene.registerTouchArea(this);
	}
	

	@Override
	public void attachChild(final IEntity pEntity) throws IllegalStateException {
		// The scroll logic always works on child index 0, so a second child is rejected.
		if(getChildCount()>0) {
			throw new IllegalArgumentException("Only one child allowed!"); 
		}
		 super.attachChild(pEntity);
	}


	@Override
	protected void onManagedDraw(GLState pGLState, Camera pCamera) {
		// Scales camera units to surface pixels, e.g. a 1600-pixel surface over an 800-unit camera
		// gives 2.
		final float cameraToSurfaceFactor = pCamera.getSurfaceHeight() / pCamera.getHeight();
		final float xTopLeft = 0;
		final float[] screenCoords = convertLocalToSceneCoordinates(xTopLeft, 0);
		// GL scissor coordinates start at the bottom-left, so the band's top in scene units is
		// flipped. With camera height 800, view at scene y 100 and mMaxHeight 400, the band's
		// bottom sits 300 units above the surface bottom (600 pixels at factor 2).
		final float yTopLeft 	= pCamera.getHeight() - mMaxHeight - screenCoords[1];

		final int scissorX = (int) (xTopLeft 	* cameraToSurfaceFactor);
		final int scissorY = (int) (yTopLeft 	* cameraToSurfaceFactor);
		// The clip spans the full surface width and starts at x 0, so only vertical clipping
		// depends on the view's position.
		final int scissorW = pCamera.getSurfaceWidth();
		final int scissorH = (int) (mMaxHeight 		* cameraToSurfaceFactor);

		// clip drawing of the child to the visible scroll area
		pGLState.pushProjectionGLMatrix();
		{
			pGLState.enableScissorTest();
			{
				GLES20.glScissor(scissorX, scissorY, scissorW, scissorH);

				super.onManagedDraw(pGLState, pCamera);
			}
			// Scissoring is switched off right after the children draw, so entities drawn later
			// are not clipped.
			pGLState.disableScissorTest();
		}
		pGLState.popProjectionGLMatrix();
	}
	
	private void createScroller(){
		mScrollDetector = new SurfaceScrollDetector(new ScrollDetector.IScrollDetectorListener() {
			
			@Override
			public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID,
					float pDistanceX, float pDistanceY) {
				
			}
			
			@Override
			public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID,
					float pDistanceX, float pDistanceY) {
				// Snaps the child back after a drag. A child whose top is below the view top (y >
				// 0) returns to 0.
				RectangularShape child = (RectangularShape)getChildByIndex(0);
				if(child.getY()>0){
					child.registerEntityModifier(new MoveYModifier(0.5f, child.getY(), 0, EaseBackIn.getInstance()));
				}else{
					
					// Handles a child whose bottom ends above the band's bottom, leaving a gap of
					// diff. With mMaxHeight 400, height 600 and y -300, diff is 100 and the child
					// animates to -200. With height 300 and y -50, y + diff is 100 > 0, so it
					// animates to 0 instead.
					if((child.getY()+child.getHeight())<mMaxHeight){
						float diff = mMaxHeight - (child.getY()+child.getHeight());
						if(child.getY()+diff>0){
							child.registerEntityModifier(new MoveYModifier(0.5f, child.getY(), 0, EaseBackIn.getInstance()));
						}else{
							child.registerEntityModifier(new MoveYModifier(0.5f, child.getY(), child.getY()+diff, EaseBackIn.getInstance()));
						}
					}
				}
			}
			
			@Override
			public void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX,
					float pDistanceY) {
				
				if(getChildCount()==0){
					return;
				}
				RectangularShape child = (RectangularShape)getChildByIndex(0);

				// A step that would break a limit is dropped whole, not clamped. Dragging up keeps
				// the child's bottom more than 20 units below the view top. Dragging down keeps
				// its top above mMaxHeight - 20.
				if(pDistanceY<0){
					//dragged child up
					if((child.getY()+child.getHeight()+pDistanceY)>20){
						child.setY(child.getY()+pDistanceY);
					}
				}else{
					//dragged down
					if(child.getY()+pDistanceY<mMaxHeight-20){
						child.setY(child.getY()+pDistanceY);
					}
				}
			}
		});
	}

	@Override
	public boolean contains(float pX, float pY) {
		if(!mVisible || getChildCount()==0){
			return false;
		}
		
		RectangularShape child = (RectangularShape)getChildByIndex(0);
		
		// The top edge is this view's top and the bottom edge is mMaxHeight below it, so the hit
		// area is the visible band rather than the child's whole height, wherever it is scrolled.
		float[] childTopLeftCoordinates = convertLocalToSceneCoordinates(child.getX(), 0);
		boolean withinLowerBound = pX >= childTopLeftCoordinates[0] && pY >= childTopLeftCoordinates[1];
		float[] childBottomFreeCoordinates = convertLocalToSceneCoordinates(child.getX()+child.getWidth(), mMaxHeight);
		// The top and left edges are inclusive and the bottom edge is exclusive.
		boolean withinUpperBound = pX <= childBottomFreeCoordinates[0] && pY < childBottomFreeCoordinates[1];
		
		return 	withinLowerBound &&
				withinUpperBound;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Every touch inside the band goes to the detector, and its result is passed back to the
		// scene.
		return mScrollDetector.onTouchEvent(pSceneTouchEvent);
	}
}
