package org.andengine.util.modifier.ease;

/** Stand-in for AndEngine's EaseCircularIn: slow at first, fast at the end. */
public class EaseCircularIn implements IEaseFunction {
	private static final EaseCircularIn INSTANCE = new EaseCircularIn();

	public static EaseCircularIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float percentage = pSecondsElapsed / pDuration;
		return (float) (1 - Math.sqrt(1 - percentage * percentage));
	}
}
