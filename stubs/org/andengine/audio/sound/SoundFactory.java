// Stand-in for AndEngine's SoundFactory (the engine is not served by any registry): loads asset sounds into the SoundPool.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SoundFactory {
	private static String sAssetBasePath = "";

	private SoundFactory() {
	}

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * The asset is copied to the cache folder and loaded by path: SoundPool.load(AssetFileDescriptor)
	 * loads nothing under Robolectric (its native loader is absent, the id is 0), load(path) works there
	 * and on a device.
	 */
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext,
			final String pAssetPath) throws IOException {
		final String assetPath = sAssetBasePath + pAssetPath;
		final File copy = new File(new File(pContext.getCacheDir(), "sounds"), assetPath.replace('/', '_'));
		if (!copy.getParentFile().isDirectory() && !copy.getParentFile().mkdirs()) {
			throw new IOException("Cannot create " + copy.getParent());
		}
		try (InputStream in = pContext.getAssets().open(assetPath); OutputStream out = new FileOutputStream(copy)) {
			final byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		}
		final int soundID = pSoundManager.getSoundPool().load(copy.getAbsolutePath(), 1);
		if (soundID == 0) {
			throw new IOException("SoundPool could not load '" + assetPath + "'");
		}
		return new Sound(pSoundManager, soundID);
	}
}
