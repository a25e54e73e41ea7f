/*
 * Stand-in for AndEngine's Sound. No audio device is driven: a play is written to Android's log
 * (tag "Sound") with the asset, rate and volume.
 */
package org.andengine.audio.sound;

import android.util.Log;

public class Sound {
	private final String mAssetPath;
	private float mRate = 1, mVolume = 1;

	Sound(final String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public void setRate(final float pRate) {
		mRate = pRate;
	}

	public void setVolume(final float pVolume) {
		mVolume = pVolume;
	}

	/**
	 * Only logs here; AndEngine's Sound plays the audio.
	 */
	public void play() {
		Log.i("Sound", "play " + mAssetPath + " rate " + mRate + " volume " + mVolume);
	}
}
