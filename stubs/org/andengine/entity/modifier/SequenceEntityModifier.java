package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after the other. */
public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mSubSequenceModifiers;
	private int mCurrentSubSequenceModifierIndex;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		this.mSubSequenceModifiers = pEntityModifiers;
	}

	/**
	 * Time past one modifier's end is dropped; AndEngine's sequence gives it to the next.
	 */
	@Override
	public void onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.isFinished()) {
			return;
		}
		final IEntityModifier current = this.mSubSequenceModifiers[this.mCurrentSubSequenceModifierIndex];
		current.onUpdate(pSecondsElapsed, pItem);
		if (current.isFinished()) {
			this.mCurrentSubSequenceModifierIndex++;
		}
	}

	@Override
	public boolean isFinished() {
		return this.mCurrentSubSequenceModifierIndex == this.mSubSequenceModifiers.length;
	}

	@Override
	public void reset() {
		this.mCurrentSubSequenceModifierIndex = 0;
		for (final IEntityModifier modifier : this.mSubSequenceModifiers) {
			modifier.reset();
		}
	}
}
