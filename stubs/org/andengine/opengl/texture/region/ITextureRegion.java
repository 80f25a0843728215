package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.Texture;

/** Stand-in for AndEngine's ITextureRegion: a part of a texture, which names the image it shows. */
public interface ITextureRegion {
	float getWidth();

	float getHeight();

	String getSource();

	Texture getTexture();

	ITextureRegion deepCopy();
}
