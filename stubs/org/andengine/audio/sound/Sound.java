package org.andengine.audio.sound;

import android.util.Log;

/** Stand-in for AndEngine's Sound: no audio device here, so it keeps its volume and logs each play. */
public class Sound {
	private final String mAssetPath;
	private float mVolume = 1;

	Sound(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public void play() {
		Log.i("Sound", "play " + this.mAssetPath + " at volume " + this.mVolume);
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}
}
