// Stand-in for AndEngine's FontFactory (the engine is not served by any registry): fonts from asset typefaces or given ones.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {
	private static String sAssetBasePath = "";

	private FontFactory() {
	}

	/**
	 * AndEngine's FontFactory throws when the base path neither ends in '/' nor has length zero;
	 * this stub stores any string unchecked.
	 */
	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture,
			final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias,
			final int pColor) {
		final Typeface typeface = Typeface.createFromAsset(pAssetManager, sAssetBasePath + pAssetPath);
		return new Font(pFontManager, pTexture, typeface, pSize, pAntiAlias, pColor);
	}

	public static Font create(final FontManager pFontManager, final TextureManager pTextureManager,
			final int pTextureWidth, final int pTextureHeight, final Typeface pTypeface, final float pSize,
			final int pColor) {
		return new Font(pFontManager, new BitmapTextureAtlas(pTextureManager, pTextureWidth, pTextureHeight),
				pTypeface, pSize, true, pColor);
	}
}
