package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

/** Stand-in for AndEngine's RectangularShape: a sized entity that can be a touch area and collide. */
public class RectangularShape extends Entity {
	private float mWidth, mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	/** Whether a point in scene coordinates lies within this shape's bounds. */
	public boolean contains(final float pSceneX, final float pSceneY) {
		final float x = this.getSceneX(), y = this.getSceneY();
		return pSceneX >= x && pSceneX <= x + this.mWidth && pSceneY >= y && pSceneY <= y + this.mHeight;
	}

	/** Whether the bounds of the two shapes, in scene coordinates, overlap. */
	public boolean collidesWith(final RectangularShape pOther) {
		final float x = this.getSceneX(), y = this.getSceneY(), otherX = pOther.getSceneX(), otherY = pOther.getSceneY();
		return x < otherX + pOther.mWidth && otherX < x + this.mWidth && y < otherY + pOther.mHeight && otherY < y + this.mHeight;
	}

	/** Returns whether this area took the touch; one that doesn't lets the next area have it. */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
