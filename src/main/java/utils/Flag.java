/*
 * Holds game-wide switches as public static booleans that any code can read or write directly.
 * isNotPauseGameplay folds several of them into one gameplay check. reset puts all but isTestMode
 * back to their starting values.
 */
package utils;

public class Flag {
	// Update flag
	public static boolean isUpdateEnemyManager = true;
	public static boolean isUpdateAllies = true;
	public static boolean isUpdateBullet = true;

	// Special flag
	public static boolean isNotLocatingAllies = true;
	public static boolean isPauseButtonClicked = false;
	public static boolean isShowingNotificationBoard = false;
	public static boolean isFastButtonClicked = false;
	public static boolean isTimeStopping = false;
	public static boolean isShowingWaveDetailBoard = false;
	public static boolean isShowingEnemyIntroBoard = false;
	public static boolean isShowingTutorial = false;
	public static boolean isEndGame = false;
	public static boolean isDrawTileSquare = false;
	public static boolean isShowingBuyManaInterface = false;
	public static boolean isTestMode = false;
	public static boolean isDrawObstacle = false;

	// Methods
	public static boolean isNotPauseGameplay() {
		// True only when isNotLocatingAllies is set and none of the six board and pause flags is
		// set. For example, turning on isShowingTutorial alone makes it false.
		// isFastButtonClicked, isTimeStopping, isEndGame and the drawing flags play no part in the
		// result.
		return isNotLocatingAllies && !isPauseButtonClicked && !isShowingWaveDetailBoard
				&& !isShowingNotificationBoard && !isShowingBuyManaInterface && !isShowingTutorial
				&& !isShowingEnemyIntroBoard;
	}

	/**
	 * Restores the starting values, except isTestMode, which keeps whatever it held.
	 */
	public static void reset() {
		isUpdateEnemyManager = true;
		isTimeStopping = false;
		isUpdateAllies = true;
		isUpdateBullet = true;
		isShowingWaveDetailBoard = false;
		isNotLocatingAllies = true;
		isPauseButtonClicked = false;
		isFastButtonClicked = false;
		isEndGame = false;
		isShowingNotificationBoard = false;
		isShowingBuyManaInterface = false;
		isShowingTutorial = false;
		isShowingEnemyIntroBoard = false;
		isDrawTileSquare = false;
		isDrawObstacle = false;
	}

}
