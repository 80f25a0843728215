package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's Scene: the root of an entity tree and its touch areas. A touch goes to
 * the registered areas in registration order, visible or not, by their bounds in scene
 * coordinates, until one takes it. With binding on action down, the area that took the down gets
 * the rest of that gesture even off its bounds.
 */
public class Scene extends Entity {
	private final ArrayList<RectangularShape> mTouchAreas = new ArrayList<RectangularShape>();
	private boolean mTouchAreaBindingOnActionDownEnabled, mTouchAreaBindingOnActionMoveEnabled;
	private RectangularShape mBoundTouchArea;

	public Scene() {
		super(0, 0);
	}

	public void registerTouchArea(final RectangularShape pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final RectangularShape pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	/** There is no scene touch listener in this game, so this binding changes nothing. */
	public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pEnabled) {
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingOnActionMoveEnabled = pEnabled;
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final boolean gestureEnds = pSceneTouchEvent.isActionUp() || pSceneTouchEvent.getAction() == TouchEvent.ACTION_CANCEL;
		if (pSceneTouchEvent.isActionDown()) {
			this.mBoundTouchArea = null;
		} else if (this.mBoundTouchArea != null) {
			final RectangularShape bound = this.mBoundTouchArea;
			if (gestureEnds) {
				this.mBoundTouchArea = null;
			}
			return this.onAreaTouchEvent(bound, pSceneTouchEvent);
		}
		for (final RectangularShape touchArea : new ArrayList<RectangularShape>(this.mTouchAreas)) {
			if (touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && this.onAreaTouchEvent(touchArea, pSceneTouchEvent)) {
				if (!gestureEnds && (pSceneTouchEvent.isActionDown() ? this.mTouchAreaBindingOnActionDownEnabled : this.mTouchAreaBindingOnActionMoveEnabled)) {
					this.mBoundTouchArea = touchArea;
				}
				return true;
			}
		}
		return false;
	}

	private boolean onAreaTouchEvent(final RectangularShape pTouchArea, final TouchEvent pSceneTouchEvent) {
		return pTouchArea.onAreaTouched(pSceneTouchEvent, pSceneTouchEvent.getX() - pTouchArea.getSceneX(), pSceneTouchEvent.getY() - pTouchArea.getSceneY());
	}
}
