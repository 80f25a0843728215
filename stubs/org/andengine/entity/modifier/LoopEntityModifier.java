package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's endless LoopEntityModifier: restarts its modifier each time it finishes. */
public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mEntityModifier;

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifier = pEntityModifier;
	}

	/**
	 * Overrun time is dropped; AndEngine carries it into the next round.
	 */
	@Override
	public void onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		this.mEntityModifier.onUpdate(pSecondsElapsed, pItem);
		if (this.mEntityModifier.isFinished()) {
			this.mEntityModifier.reset();
		}
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void reset() {
		this.mEntityModifier.reset();
	}
}
