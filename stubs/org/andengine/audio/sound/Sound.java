// Stand-in for AndEngine's Sound (the engine is not served by any registry): one sound loaded into the SoundManager's SoundPool.
package org.andengine.audio.sound;

public class Sound {
	private final SoundManager mSoundManager;
	private final int mSoundID;
	private int mStreamID;

	public Sound(final SoundManager pSoundManager, final int pSoundID) {
		mSoundManager = pSoundManager;
		mSoundID = pSoundID;
	}

	/** Plays once at full volume and normal rate. */
	public void play() {
		mStreamID = mSoundManager.getSoundPool().play(mSoundID, 1, 1, 1, 0, 1);
	}

	/** Stops the stream the last play() started, if any. */
	public void stop() {
		if (mStreamID != 0) {
			mSoundManager.getSoundPool().stop(mStreamID);
			mStreamID = 0;
		}
	}
}
