/*
 * Records the highest achievement level a user has reached, in a checksummed preference file named
 * by a subclass. The constructor builds the preference manager and then caches the subclass's
 * achievement list. calculateAchievement checks a value against those thresholds from the top down
 * and saves any newly reached level.
 */
package vn.calridor.util.achievement.manager;

import android.content.Context;

import vn.calridor.util.achievement.QplayAchievementElement;
import vn.calridor.util.LibrarySettings;
import vn.calridor.util.security.InvalidChecksumException;
import vn.calridor.util.security.CalridorPreferenceManager;

public abstract class AchievementManager {
	
	public static final String LEVEL = "LEVEL";
	private int currentLevel;
	private Context mContext;
	private CalridorPreferenceManager preferenceManager;	
	public QplayAchievementElement[] mAchievementList;
	
	public AchievementManager(Context ctx) {
		mContext = ctx;
		// getPreferenceFileName and getAchievementList run here, before subclass field
		// initializers, so overrides must not depend on subclass fields.
		preferenceManager =new CalridorPreferenceManager(ctx, LibrarySettings.param.getDataFolder(), getPreferenceFileName(), 1);
		mAchievementList = getAchievementList();
	}
	
	protected Context getContext() {
		return mContext;
	}
	protected abstract String getPreferenceFileName();
	protected final CalridorPreferenceManager getPreferenceManager() {
		return preferenceManager;
	}
	public abstract QplayAchievementElement[] getAchievementList();
	
	/**
	 * Returns the highest element whose threshold is met and whose level is above the stored one,
	 * and saves that level; e.g. thresholds {10,50,100}, stored level 1, value 60 gives level 2
	 * and element 1, and then the same value again returns null.
	 */
	protected QplayAchievementElement calculateAchievement(long value) {
		try {
			currentLevel =  getPreferenceManager().getIntValue(LEVEL, -1);
		} catch (InvalidChecksumException e) {
			// A level that fails its checksum counts as -1, below every level.
			currentLevel = -1;
		}
		
		for (int i = mAchievementList.length - 1; i >= 0; i--) {
			
			if (value >= mAchievementList[i].getThreshold() && currentLevel < i+1) { // chuyen sang level cao hon cap dau cho user
				currentLevel = i + 1;
				getPreferenceManager().saveValue(LEVEL, currentLevel);
				return mAchievementList[i];
			}
		}
		return null;
	}
}
