/*
 * Two float helpers: a percentage chance and a clamp.
 */
package engine.utils;

import com.badlogic.gdx.math.MathUtils;

public class MathUtils2 {
	/**
	 * True with a chance of percent in 100: 15 gives true about 15 times in 100.
	 */
	public static boolean isRandomWithPercent(float percent) {
		// random(100f) gives 0 up to but not including 100, so 0 is never true and 100 always is.
		return MathUtils.random(100f) < percent;
	}

	/**
	 * value clamped to min..max.
	 */
	public static float valueInRange(float min, float value, float max) {
		// Example: min 0, max 10 and value 12 give 10.
		return Math.max(min, Math.min(value, max));
	}
}
