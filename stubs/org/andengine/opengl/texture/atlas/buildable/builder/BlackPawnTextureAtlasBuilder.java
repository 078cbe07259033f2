// Stand-in for AndEngine's BlackPawnTextureAtlasBuilder (the engine is not served by any registry): names the packing a buildable atlas uses.
package org.andengine.opengl.texture.atlas.buildable.builder;

/**
 * All three constructor values are ignored in this stub, while AndEngine's builder spaces and pads
 * the packed images by them.
 */
public class BlackPawnTextureAtlasBuilder<S, T> implements ITextureAtlasBuilder<S, T> {
	/** The three values are border spacing, source spacing and source padding; the game passes zeros. */
	public BlackPawnTextureAtlasBuilder(final int pBorderSpacing, final int pSourceSpacing, final int pSourcePadding) {
	}
}
