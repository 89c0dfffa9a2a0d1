/*
 * Holds the library's data folder and product id, fixed when an instance is built and read through
 * getters only. To change either value, a new instance must be assigned to param.
 */
package vn.calridor.util;

/**
 * Settings of the library that its classes share: the caller sets {@link #param}
 * before it makes an AchievementManager or sends an achievement.
 */
public class LibrarySettings {

	/**
	 * Static and replaced only as a whole, so every reader sees whichever instance was assigned
	 * last.
	 */
	public static LibrarySettings param = new LibrarySettings("", "");

	private String mDataFolder;
	private String mItemProductID;

	/**
	 * @param dataFolder folder of the library's files, inside the app's files folder
	 * @param itemProductID product id sent to the achievement server
	 */
	public LibrarySettings(String dataFolder, String itemProductID) {
		mDataFolder = dataFolder;
		mItemProductID = itemProductID;
	}

	public String getDataFolder() {
		return mDataFolder;
	}

	public String getItemProductID() {
		return mItemProductID;
	}
}
