// Stand-in for AndEngine's FillResolutionPolicy (the engine is not served by any registry): the
// render view fills its parent; touches are scaled from its size to the camera's.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
