// Stand-in for AndEngine's ITextureRegion (the engine is not served by any registry): a sprite takes its size from it.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
