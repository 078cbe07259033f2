// Stand-in for AndEngine's BuildableBitmapTextureAtlas (the engine is not served by any registry): build() packs its images in rows, edge to edge, and fails when they do not fit; nothing is uploaded.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
	private final ArrayList<String> mPendingNames = new ArrayList<String>();
	private final ArrayList<int[]> mPendingSizes = new ArrayList<int[]>();

	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight,
			final TextureOptions pTextureOptions) {
		super(pTextureManager, pWidth, pHeight, pTextureOptions);
	}

	void addPending(final String pName, final int pWidth, final int pHeight) {
		mPendingNames.add(pName);
		mPendingSizes.add(new int[] { pWidth, pHeight });
	}

	/** Shelf packing in the order the regions were made. */
	public BuildableBitmapTextureAtlas build(
			final ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pBuilder)
			throws TextureAtlasBuilderException {
		// pBuilder is ignored in this stub, while in AndEngine the builder places the images and
		// applies its spacing.
		int x = 0;
		int y = 0;
		int rowHeight = 0;
		for (int i = 0; i < mPendingSizes.size(); i++) {
			final int[] size = mPendingSizes.get(i);
			if (x + size[0] > getWidth()) {
				x = 0;
				y += rowHeight;
				rowHeight = 0;
			}
			if (x + size[0] > getWidth() || y + size[1] > getHeight()) {
				throw new TextureAtlasBuilderException("Could not place '" + mPendingNames.get(i) + "' (" + size[0] + "x"
						+ size[1] + ") in the " + getWidth() + "x" + getHeight() + " atlas");
			}
			x += size[0];
			rowHeight = Math.max(rowHeight, size[1]);
		}
		mPendingNames.clear();
		mPendingSizes.clear();
		return this;
	}
}
