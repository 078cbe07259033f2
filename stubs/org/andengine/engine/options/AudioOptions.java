// Stand-in for AndEngine's AudioOptions (the engine is not served by any registry).
package org.andengine.engine.options;

public class AudioOptions {

	private boolean mNeedsSound;
	private boolean mNeedsMusic;

	public boolean needsSound() {
		return mNeedsSound;
	}

	public AudioOptions setNeedsSound(final boolean pNeedsSound) {
		mNeedsSound = pNeedsSound;
		return this;
	}

	public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
		mNeedsMusic = pNeedsMusic;
		return this;
	}
}
