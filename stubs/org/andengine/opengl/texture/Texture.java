package org.andengine.opengl.texture;

import android.util.Log;

/** Stand-in for AndEngine's Texture: its size, the image it holds and whether it is loaded; each load and unload is logged. */
public class Texture {
	private final int mWidth, mHeight;
	private String mSource;
	private boolean mLoadedToHardware;

	public Texture(final TextureManager pTextureManager, final String pSource, final int pWidth, final int pHeight) {
		this.mSource = pSource;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public String getSource() {
		return this.mSource;
	}

	protected void setSource(final String pSource) {
		this.mSource = pSource;
	}

	public boolean isLoadedToHardware() {
		return this.mLoadedToHardware;
	}

	public void load() {
		this.mLoadedToHardware = true;
		Log.i("Texture", "load " + this.mSource);
	}

	public void unload() {
		this.mLoadedToHardware = false;
		Log.i("Texture", "unload " + this.mSource);
	}
}
