package vn.calridor.util;

/**
 * Settings of the library that its classes share: the caller sets {@link #param}
 * before it makes an AchievementManager or sends an achievement.
 */
public class core_2 {

	public static core_2 param = new core_2("", "");

	private String mDataFolder;
	private String mItemProductID;

	/**
	 * @param dataFolder folder of the library's files, inside the app's files folder
	 * @param itemProductID product id sent to the achievement server
	 */
	public core_2(String dataFolder, String itemProductID) {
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
