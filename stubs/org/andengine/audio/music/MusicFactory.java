// Stand-in for AndEngine's MusicFactory (the engine is not served by any registry): the game only sets its base path and plays no music.
package org.andengine.audio.music;

public class MusicFactory {
	private static String sAssetBasePath = "";

	private MusicFactory() {
	}

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}
}
