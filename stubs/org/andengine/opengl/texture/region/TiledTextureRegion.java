package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.Texture;

/** Stand-in for AndEngine's TiledTextureRegion: tiles of one texture, in the order given. */
public class TiledTextureRegion {
	private final Texture mTexture;
	private final ITextureRegion[] mTextureRegions;

	public TiledTextureRegion(final Texture pTexture, final ITextureRegion... pTextureRegions) {
		this.mTexture = pTexture;
		this.mTextureRegions = pTextureRegions;
	}

	public int getTileCount() {
		return this.mTextureRegions.length;
	}

	public ITextureRegion getTextureRegion(final int pTileIndex) {
		return this.mTextureRegions[pTileIndex];
	}
}
