package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.region.TextureRegion;

/** Stand-in for the TexturePacker extension's region: a texture region with its pack id and source image name. */
public class TexturePackerTextureRegion extends TextureRegion {
	private final int mID;

	public TexturePackerTextureRegion(final Texture pTexture, final float pTextureX, final float pTextureY, final float pWidth, final float pHeight, final int pID, final String pSource) {
		super(pTexture, pTextureX, pTextureY, pWidth, pHeight, pSource);
		this.mID = pID;
	}

	public int getID() {
		return this.mID;
	}

	@Override
	public TexturePackerTextureRegion deepCopy() {
		return new TexturePackerTextureRegion(this.getTexture(), this.getTextureX(), this.getTextureY(), this.getWidth(), this.getHeight(), this.mID, this.getSource());
	}
}
