package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/** Stand-in for AndEngine's BitmapTextureAtlas: a texture of a fixed size that images are placed on. */
public class BitmapTextureAtlas extends Texture {
	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		super(pTextureManager, null, pWidth, pHeight);
	}

	/** Names the atlas after the image placed on it; the game places one image on each atlas. */
	void setAssetPath(final String pAssetPath) {
		this.setSource(pAssetPath);
	}
}
