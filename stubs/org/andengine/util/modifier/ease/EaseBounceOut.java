/* Stand-in for AndEngine's EaseBounceOut: arrives, then bounces back three times, each lower. */
package org.andengine.util.modifier.ease;

public class EaseBounceOut implements IEaseFunction {
	private static final EaseBounceOut INSTANCE = new EaseBounceOut();

	public static EaseBounceOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		if (t < 1 / 2.75f) {
			return 7.5625f * t * t;
		} else if (t < 2 / 2.75f) {
			final float u = t - 1.5f / 2.75f;
			return 7.5625f * u * u + 0.75f;
		} else if (t < 2.5f / 2.75f) {
			final float u = t - 2.25f / 2.75f;
			return 7.5625f * u * u + 0.9375f;
		}
		final float u = t - 2.625f / 2.75f;
		return 7.5625f * u * u + 0.984375f;
	}
}
