// Stand-in for AndEngine's SurfaceScrollDetector (the engine is not served by any registry): scroll
// distances measured in the touch's scene coordinates.
package org.andengine.input.touch.detector;

/**
 * Distances come from scene coordinates in this stub, while AndEngine's version measures them in
 * the view's surface coordinates.
 */
public class SurfaceScrollDetector extends ScrollDetector {

	public SurfaceScrollDetector(final IScrollDetectorListener pListener) {
		super(pListener);
	}
}
