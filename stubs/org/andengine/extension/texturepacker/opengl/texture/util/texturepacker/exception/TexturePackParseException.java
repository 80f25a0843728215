package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception;

/** Stand-in for the TexturePacker extension's TexturePackParseException: a pack that can't be read. */
public class TexturePackParseException extends Exception {
	private static final long serialVersionUID = 1L;

	public TexturePackParseException(final Throwable pThrowable) {
		super(pThrowable);
	}
}
