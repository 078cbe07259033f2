// Stand-in for AndEngine's SoundManager (the engine is not served by any registry): owns the android.media.SoundPool the sounds play on.
package org.andengine.audio.sound;

import android.media.AudioAttributes;
import android.media.SoundPool;

public class SoundManager {
	private static final int MAX_STREAMS = 5;

	private final SoundPool mSoundPool;

	public SoundManager() {
		mSoundPool = new SoundPool.Builder()
				.setMaxStreams(MAX_STREAMS)
				.setAudioAttributes(new AudioAttributes.Builder()
						.setUsage(AudioAttributes.USAGE_GAME)
						.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
						.build())
				.build();
	}

	public SoundPool getSoundPool() {
		return mSoundPool;
	}
}
