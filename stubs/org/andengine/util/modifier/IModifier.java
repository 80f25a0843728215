package org.andengine.util.modifier;

/** Stand-in for AndEngine's IModifier: something that changes an item over the ticks. */
public interface IModifier<T> {
	void onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();
}
