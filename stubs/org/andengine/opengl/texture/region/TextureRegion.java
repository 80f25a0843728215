package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.Texture;

/** Stand-in for AndEngine's TextureRegion. */
public class TextureRegion implements ITextureRegion {
	private final Texture mTexture;
	private final float mTextureX, mTextureY, mWidth, mHeight;
	private final String mSource;

	/**
	 * Unlike AndEngine's TextureRegion, this one takes a source image name and keeps no UV
	 * coordinates, scale or rotation.
	 */
	public TextureRegion(final Texture pTexture, final float pTextureX, final float pTextureY, final float pWidth, final float pHeight, final String pSource) {
		this.mTexture = pTexture;
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mSource = pSource;
	}

	public Texture getTexture() {
		return this.mTexture;
	}

	public float getTextureX() {
		return this.mTextureX;
	}

	public float getTextureY() {
		return this.mTextureY;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	@Override
	public String getSource() {
		return this.mSource;
	}

	@Override
	public TextureRegion deepCopy() {
		return new TextureRegion(this.mTexture, this.mTextureX, this.mTextureY, this.mWidth, this.mHeight, this.mSource);
	}
}
