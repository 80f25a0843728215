package org.andengine.audio.music;

import android.util.Log;

/**
 * Stand-in for AndEngine's Music: no audio device here, so it keeps the playing, looping and
 * volume state and logs what would play.
 */
public class Music {
	private final String mAssetPath;
	private boolean mPlaying, mLooping;
	private float mVolume = 1;

	Music(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public void play() {
		this.mPlaying = true;
		Log.i("Music", "play " + this.mAssetPath + " at volume " + this.mVolume);
	}

	public void pause() {
		this.mPlaying = false;
		Log.i("Music", "pause " + this.mAssetPath);
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isLooping() {
		return this.mLooping;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}
}
