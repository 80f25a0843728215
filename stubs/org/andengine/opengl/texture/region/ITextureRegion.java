package org.andengine.opengl.texture.region;

/** Stand-in for AndEngine's ITextureRegion: a part of a texture, which names the image it shows. */
public interface ITextureRegion {
	float getWidth();

	float getHeight();

	String getSource();

	ITextureRegion deepCopy();
}
