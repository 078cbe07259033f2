// Stand-in for AndEngine's IBitmapTextureAtlasSource (the engine is not served by any registry): only a type argument here.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
