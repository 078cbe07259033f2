// Stand-in for AndEngine's AudioOptions (the engine is not served by any registry).
package org.andengine.engine.options;

public class AudioOptions {

	private boolean mNeedsSound;

	public boolean needsSound() {
		return mNeedsSound;
	}

	public AudioOptions setNeedsSound(final boolean pNeedsSound) {
		mNeedsSound = pNeedsSound;
		return this;
	}

	/** The game plays no music, so nothing is made for it. */
	public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
		return this;
	}
}
