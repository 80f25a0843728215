package org.andengine.opengl.texture.atlas.bitmap;

import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: places an asset image on an
 * atlas, sized from the image's PNG header; the image must fit within the atlas.
 */
public class BitmapTextureAtlasTextureRegionFactory {
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final AssetManager pAssetManager, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final int width, height;
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			final DataInputStream header = new DataInputStream(in);
			// The PNG signature (8 bytes) and the IHDR chunk's length and type (8 bytes) come
			// before the width and the height.
			header.skipBytes(16);
			width = header.readInt();
			height = header.readInt();
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading image asset " + pAssetPath, e);
		}
		if (pTextureX + width > pBitmapTextureAtlas.getWidth() || pTextureY + height > pBitmapTextureAtlas.getHeight()) {
			throw new IllegalArgumentException(pAssetPath + " (" + width + "x" + height + ") exceeds the bounds of its atlas");
		}
		pBitmapTextureAtlas.setAssetPath(pAssetPath);
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, width, height, pAssetPath);
	}
}
