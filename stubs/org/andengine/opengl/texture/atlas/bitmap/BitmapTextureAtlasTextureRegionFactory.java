// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory (the engine is not served by any registry): regions sized from the real asset images.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	private BitmapTextureAtlasTextureRegionFactory() {
	}

	/**
	 * AndEngine's factory throws when the base path neither ends in '/' nor has length zero; this
	 * stub stores any string unchecked, so a missing slash shows only when an asset fails to open.
	 */
	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext,
			final String pAssetPath, final int pX, final int pY) {
		final int[] size = readSize(pContext, pAssetPath);
		checkFits(pAtlas, pAssetPath, size, pX, pY);
		return new TextureRegion(pAtlas, size[0], size[1]);
	}

	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pAtlas, final Context pContext,
			final String pAssetPath) {
		final int[] size = readSize(pContext, pAssetPath);
		pAtlas.addPending(pAssetPath, size[0], size[1]);
		return new TextureRegion(pAtlas, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext,
			final String pAssetPath, final int pX, final int pY, final int pTileColumns, final int pTileRows) {
		final int[] size = readSize(pContext, pAssetPath);
		checkFits(pAtlas, pAssetPath, size, pX, pY);
		return new TiledTextureRegion(pAtlas, size[0], size[1], pTileColumns, pTileRows);
	}

	public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pAtlas,
			final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		final int[] size = readSize(pContext, pAssetPath);
		pAtlas.addPending(pAssetPath, size[0], size[1]);
		return new TiledTextureRegion(pAtlas, size[0], size[1], pTileColumns, pTileRows);
	}

	private static void checkFits(final BitmapTextureAtlas pAtlas, final String pAssetPath, final int[] pSize,
			final int pX, final int pY) {
		if (pX < 0 || pY < 0 || pX + pSize[0] > pAtlas.getWidth() || pY + pSize[1] > pAtlas.getHeight()) {
			throw new IllegalArgumentException("'" + sAssetBasePath + pAssetPath + "' (" + pSize[0] + "x" + pSize[1]
					+ ") at (" + pX + ", " + pY + ") does not fit the " + pAtlas.getWidth() + "x"
					+ pAtlas.getHeight() + " atlas");
		}
	}

	/** Width and height of the asset image, decoded without its pixels. */
	private static int[] readSize(final Context pContext, final String pAssetPath) {
		final String path = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Cannot read asset '" + path + "'", e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Asset '" + path + "' is not a readable image");
		}
		return new int[] { options.outWidth, options.outHeight };
	}
}
