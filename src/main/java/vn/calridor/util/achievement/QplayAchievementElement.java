/*
 * Holds one threshold fixed at construction; callers compare a value against it to decide whether
 * this level is reached.
 */
package vn.calridor.util.achievement;

/** One level of an achievement: reached when the player's value is at least its threshold. */
public class QplayAchievementElement {

	private long mThreshold;

	public QplayAchievementElement(long threshold) {
		mThreshold = threshold;
	}

	public long getThreshold() {
		return mThreshold;
	}
}
