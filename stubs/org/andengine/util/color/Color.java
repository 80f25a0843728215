package org.andengine.util.color;

/** Stand-in for AndEngine's Color. */
public class Color {
	public static final Color TRANSPARENT = new Color(0, 0, 0, 0);

	/**
	 * Channels can't be read here, unlike AndEngine's Color.
	 */
	private final float mRed, mGreen, mBlue, mAlpha;

	public Color(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
		this.mAlpha = pAlpha;
	}
}
