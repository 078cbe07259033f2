// Stand-in for AndEngine's TiledTextureRegion (the engine is not served by any registry): an image split into cols x rows equal tiles.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITextureRegion {
	private final float mWidth;
	private final float mHeight;
	private final int mTileColumns;
	private final int mTileRows;

	/** pWidth and pHeight are the whole image's; getWidth() and getHeight() give one tile's. */
	public TiledTextureRegion(final ITexture pTexture, final float pWidth, final float pHeight, final int pTileColumns,
			final int pTileRows) {
		mWidth = pWidth;
		mHeight = pHeight;
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	public int getTileCount() {
		return mTileColumns * mTileRows;
	}

	@Override
	public float getWidth() {
		return mWidth / mTileColumns;
	}

	@Override
	public float getHeight() {
		return mHeight / mTileRows;
	}
}
