// Stand-in for AndEngine's IResolutionPolicy (the engine is not served by any registry).
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
