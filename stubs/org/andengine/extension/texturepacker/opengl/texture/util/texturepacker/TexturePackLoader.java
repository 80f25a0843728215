package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the TexturePacker extension's loader: reads a pack written by TexturePacker for
 * AndEngine (the texture element's file, width and height; each textureregion's id, src, x, y,
 * width and height) from the assets, under the base path given.
 */
public class TexturePackLoader {
	private final TextureManager mTextureManager;
	private final String mAssetBasePath;

	public TexturePackLoader(final TextureManager pTextureManager, final String pAssetBasePath) {
		this.mTextureManager = pTextureManager;
		this.mAssetBasePath = pAssetBasePath;
	}

	public TexturePack loadFromAsset(final AssetManager pAssetManager, final String pAssetPath) throws TexturePackParseException {
		try (InputStream in = pAssetManager.open(this.mAssetBasePath + pAssetPath)) {
			final Element texture = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			final String file = this.mAssetBasePath + texture.getAttribute("file");
			// The pack's image must be there for the texture to load.
			pAssetManager.open(file).close();
			final Texture packTexture = new Texture(this.mTextureManager, file, Integer.parseInt(texture.getAttribute("width")), Integer.parseInt(texture.getAttribute("height")));
			final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
			final NodeList regions = texture.getElementsByTagName("textureregion");
			for (int i = 0; i < regions.getLength(); i++) {
				final Element region = (Element) regions.item(i);
				library.put(new TexturePackerTextureRegion(packTexture, Integer.parseInt(region.getAttribute("x")), Integer.parseInt(region.getAttribute("y")),
						Integer.parseInt(region.getAttribute("width")), Integer.parseInt(region.getAttribute("height")),
						Integer.parseInt(region.getAttribute("id")), region.getAttribute("src")));
			}
			return new TexturePack(packTexture, library);
		} catch (final Exception e) {
			throw new TexturePackParseException(e);
		}
	}
}
