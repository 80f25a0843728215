package org.andengine.opengl.texture;

/** Stand-in for AndEngine's TextureOptions: filtering means nothing without a renderer. */
public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();

	private TextureOptions() {
	}
}
