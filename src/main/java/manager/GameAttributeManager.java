/*
 * Holds the game's session state and saved progress in static fields and methods. Per-level JSON
 * data is read from internal files into static objects: game rules, towers, enemies, map and
 * stage. Stars, scores, unlocked levels and enemy notices persist in pref, while gems and upgrade
 * flags persist in prefCalridor, and each put is flushed at once. Level numbers are three digits
 * (stage, round, lesson) that map to folders such as "Map 1.2.1", and -1 selects the default asset
 * paths. Upgrade skills use codes type*10+level for types 1 to 6 and levels 1 to 4. Their flags
 * are copied into isUnlockUpgradeSkill and then applied by resetSkillAttributeForUpgradeSkill, so
 * setLevel, the init methods and setDefaultAttribute must run before it.
 */
package manager;

import assets.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ObjectMap;

import data.GameAttribute;
import data.TowersAttributes;
import data.UnitData;
import data.UpgradeSkillAttributes;
import data.Wave;

import engine.utils.D;

import java.util.Calendar;

import tools.EnemiesAttributes;
import tools.MapDescription;
import tools.StageDescription;

/**
 * quan ly cac thuoc tinh cua game nhu:
 * chi so
 * tai nguyen, tien?
 * mau (health)
 * diem
 * ...
 * luu thong tin game hien tai
 * ...
 */
public class GameAttributeManager {
	
	
	/**
	 * Set by setDefaultAttribute and then changed in place by upgrades 21, 22 and 23 in
	 * resetSkillAttributeForUpgradeSkill.
	 */
	public static int TIME_STOPPING_DURATION;
	public static int TIME_STOPPING_COOLDOWN;
	public static int FREEZER_DURATION;
	public static int FREEZER_COOLDOWN;
	/**
	 * Not final: upgrade 24 multiplies it by 1.5 and setDefaultAttribute puts it back to 100, so
	 * it must be reset before upgrades are applied again or the bonus stacks.
	 */
	public static int MANA_DEFAULT = 100;
	/**
	 * Kept as a float so fractional addCoins and decreaseCoins amounts accumulate; getCoins
	 * truncates, so 12.7 reads as 12.
	 */
	private static float coins;
	public static int mana;
	public static int currentStar;
	/**
	 * Opened when the class is first loaded, so the libGDX application must already exist by then.
	 */
	public static Preferences pref = Gdx.app.getPreferences("baovethanhdia-engver");
	/**
	 * Gems and upgrade flags live in this store. setPrefCalridor must run before any gem or upgrade
	 * call.
	 */
	public static Preferences prefCalridor;
	public static final int GEM_REQUIRE_EACH_LEVEL = 5;
	public static final int DEFAULT_WAITING_ROUND_TIME_COUNT = 15;
	public static final int OBSTACLE_PRICE = 5;
	public static final int MANA_RESTORE_MAX = 5;
	/**
	 * Replaced by the level's startHealth whenever loadGameAttribute succeeds.
	 */
	public static int healthCurrent = 5;
	public static float timeCount = DEFAULT_WAITING_ROUND_TIME_COUNT;
	/**
	 * Indexed directly by skill code; codes reach at most 64, so 70 slots cover all of them and
	 * slots below 11 are never written by the loops here.
	 */
	public static boolean[] isUnlockUpgradeSkill = new boolean[70];
	public static MapDescription mapDescription;
	public static StageDescription stageDescription; 
	private static int level;
	public static EnemiesAttributes enemiesAttributes;
	public static TowersAttributes towersAttributes;
	public static GameAttribute gameAttribute;
	/**
	 * Keys for level, star, score and enemy values get the number appended, e.g. STAR_IN_LEVEL
	 * with level 111 gives "starinlevel111".
	 */
	private static final String LEVEL = "isLevelUnlocked";
	private static final String STARS = "stars";
	private static final String ENEMY = "enemy";
	private static final String UPGRADE = "upgrade";
	private static final String STAR_IN_LEVEL = "starinlevel";
	private static final String SCORE = "score";
	private static final String MAX_LEVEL_CAN_PLAY = "maxlevelcanplay";
	private static final String IS_FIRST_TIME_PLAY = "isFirstTimePlay";
	public static final int STARTED_GEM = 100;
	private static final int GEM_BONUS_SHARE_FB = 50;
	private static final String GEM = "gem";
	private static final int GEM_BONUS_SEPARATE_LOGIN = 100;
	private static final String LAST_DATE_LOGIN = "last_login";
	private static final String NUM_CONTINUE_LOGIN = "continue_login";
	public static final int NUMBER_OF_ENEMY_TYPE = 15;
	private static final String DATE_LAST_SHARE_FACEBOOK = "date";
	/**
	 * Tower code groups used by the stat upgrades; basicTowersCode holds exactly the codes
	 * getTypeOfTowerCode maps to type 0.
	 */
	private static int ballistaTowersCode[] = new int[]{2, 21, 211, 2111, 212, 2121};
	private static int basicTowersCode[] = new int[]{0, 51, 52, 511, 521};
	private static int canonTowersCode[] = new int[]{1,11,112,111,1111,1121};
	private static int mageTowersCode[] = new int[]{3,31,312,311,3111,3121};
	/**
	 * Sixty level codes, six stages × five rounds × two lessons, read only by getTotalScore.
	 */
	private static int allLevel[] = {111, 112, 121, 122, 131, 132, 141, 142, 151, 152, // first stage
									211, 212, 221, 222, 231, 232, 241, 242, 251, 252,
									311, 312, 321, 322, 331, 332, 341, 342, 351, 352,
									411, 412, 421, 422, 431, 432, 441, 442, 451, 452,
									511, 512, 521, 522, 531, 532, 541, 542, 551, 552,
									611, 612, 621, 622, 631, 632, 641, 642, 651, 652};
	
	public static void setPrefCalridor(Preferences calridorPref) {
		prefCalridor = calridorPref;
	}
	
	/**
	 * Stays empty until initTowerCodeIndexMap fills it with 29 entries mapping tower codes to
	 * indices 0 to 28.
	 */
	public static ObjectMap<Integer, Integer> towerCodeIndex = new ObjectMap<Integer, Integer>();
	
	/**
	 * Each family of six runs base, x1, x11, x111, then x12, x121, so 312 maps to 17; code 0 maps
	 * to 0 and the 5x codes take 25 to 28.
	 */
	public static void initTowerCodeIndexMap() {
		towerCodeIndex.put(1, 1);
		towerCodeIndex.put(11, 2);
		towerCodeIndex.put(111, 3);
		towerCodeIndex.put(1111, 4);
		towerCodeIndex.put(112, 5);
		towerCodeIndex.put(1121, 6);
		towerCodeIndex.put(2, 7);
		towerCodeIndex.put(21, 8);
		towerCodeIndex.put(211, 9);
		towerCodeIndex.put(2111, 10);
		towerCodeIndex.put(212, 11);
		towerCodeIndex.put(2121, 12);
		towerCodeIndex.put(3, 13);
		towerCodeIndex.put(31, 14);
		towerCodeIndex.put(311, 15);
		towerCodeIndex.put(3111, 16);
		towerCodeIndex.put(312, 17);
		towerCodeIndex.put(3121, 18);
		towerCodeIndex.put(4, 19);
		towerCodeIndex.put(41, 20);
		towerCodeIndex.put(411, 21);
		towerCodeIndex.put(4111, 22);
		towerCodeIndex.put(412, 23);
		towerCodeIndex.put(4121, 24);
		towerCodeIndex.put(0, 0);
		towerCodeIndex.put(51, 25);
		towerCodeIndex.put(511, 26);
		towerCodeIndex.put(52, 27);
		towerCodeIndex.put(521, 28);
		
	}
	
	/**
	 * libGDX returns 0 for a key that was never written, so a fresh install reads day id 0.
	 */
	public static int getLastDayShareFacebook(){
		return pref.getInteger(DATE_LAST_SHARE_FACEBOOK);
	}
	
	public static int getNumberOfContinueLogin(){
		return pref.getInteger(NUM_CONTINUE_LOGIN);
	}
	
	public static void putNumberOfContinueLogin(int continued){
		pref.putInteger(NUM_CONTINUE_LOGIN, continued);
		pref.flush();
	}
	
	public static int getToday(){
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int today = calendar.get(Calendar.DAY_OF_YEAR);
		// The day of year (1 to 366) is added to year*1000, so every day of a year ranks above every
		// day of the year before. Callers compare these ids against the stored last-share and
		// last-login values.
		int todayId = year*1000 + today;
		return todayId;
	}
	
	public static void putLastDayShareFaceBook(int today){
		pref.putInteger(DATE_LAST_SHARE_FACEBOOK,today);
		pref.flush();
	}
	
	/**
	 * Level -1 reads "game.txt" from the internal root; level 123 reads
	 * "data/PlayingScreenData/Map 1.2.3/game.txt".
	 */
	public static void loadGameAttribute(int level) {
		
		try {
			String gameDataLocation;
			if(level==-1){
				gameDataLocation = "game.txt";
			}else{
				gameDataLocation = "data/PlayingScreenData/Map "+transformLevelToPathName(level)+"/game.txt";
			}
			Json json = new Json();
			FileHandle gameDataFile = Gdx.files.internal(gameDataLocation);
			gameAttribute =  json.fromJson(GameAttribute.class, gameDataFile);
			healthCurrent = gameAttribute.startHealth;
			setCoins(gameAttribute.coin);
		} catch (Exception e) {
			// On a read or parse failure, gameAttribute, healthCurrent and coins keep their
			// previous values.
			D.out("Load game attribute khong thanh cong!");
		}
		
		// Outside the try, so the wait timer and round stars are reset even when loading failed.
		timeCount = DEFAULT_WAITING_ROUND_TIME_COUNT;
		currentStar = 0;
		
		
	}
	
	/**
	 * Uses the same path scheme as loadGameAttribute; on failure towersAttributes keeps its
	 * earlier value, which is null if nothing was loaded before.
	 */
	public static void initTowersAttributes(int level) {

		try {
			String towerDataLocation;
			if(level!=-1){
				towerDataLocation = "data/PlayingScreenData/Map "+transformLevelToPathName(level)+"/tower.txt";
			}else{
				towerDataLocation = Assets.TOWER_DATA_LOCATION_DEFAULT;
			}
			FileHandle towerDataFile = Gdx.files.internal(towerDataLocation);
			Json json = new Json();
			towersAttributes = json.fromJson(TowersAttributes.class,
					towerDataFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// doi tuong chua thong tin chi so quai trong game
	public static void initEnemiesAttributes(int level) {
		try {
			String enemyDataLocation;
			// On failure enemiesAttributes keeps its earlier value, as in initTowersAttributes.
			if(level!=-1){
				enemyDataLocation = "data/PlayingScreenData/Map "+transformLevelToPathName(level)+"/enemy.txt";
			}else{
				enemyDataLocation = Assets.ENEMY_DATA_LOCATION_DEFAULT;
			}
			FileHandle enemyDataFile = Gdx.files.internal(enemyDataLocation);
			Json json = new Json();
			enemiesAttributes = json
					.fromJson(EnemiesAttributes.class, enemyDataFile);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Has no try, so a missing file or bad JSON throws to the caller; the result is also kept in
	 * mapDescription.
	 */
	public static MapDescription initMapDescription(int level) {
		Json json = new Json();
		String path;
		switch (level) {
		case -1:
			path = Assets.MAP_DATA_LOCATION_DEFAULT; 
			break;
		default:
			path = "data/PlayingScreenData/Map "+transformLevelToPathName(level)+"/map.txt";
			break;
		}
		FileHandle file = Gdx.files.internal(path);
		mapDescription = json.fromJson(MapDescription.class, file);
		return mapDescription;
	}
	
	/**
	 * Reads the whole file into a String before parsing; exceptions propagate and the result is
	 * stored in stageDescription as well as returned.
	 */
	public static StageDescription initStageDescription(int level) {
		String stagePath;
		switch (level) {
		case -1:
			stagePath = Assets.STAGE_DATA_LOCATION_DEFAULT;
			break;
		default:
			stagePath = "data/PlayingScreenData/Map "+transformLevelToPathName(level)+"/stage.txt";
			break;
		}
		FileHandle stageFile = Gdx.files.internal(stagePath);
		String stageJson = stageFile.readString();
		Json json = new Json();
		stageDescription = json.fromJson(StageDescription.class, stageJson);
		return stageDescription;
	}
	
	
	/**
	 * round is 1-based: for round 3, rounds at indices 0 and 1 are summed, and round 1 or less
	 * gives 0. Each wave adds enemyTotal times the enemy price, e.g. 10 enemies at price 5 add 50.
	 * The stage file for getLevel() is re-read on each call, which also overwrites
	 * stageDescription.
	 */
	public static int getTotalGoldEarnBeforeRounds(int round){
		int beforeRound = round-1;
		StageDescription stageDescriptionTMP = GameAttributeManager.initStageDescription(GameAttributeManager.getLevel());
		int total = 0;
		for (int i = 0; i < beforeRound; i++) {
			for (Wave wave : stageDescriptionTMP.roundList.get(i).waveList) {
				total += wave.enemyTotal * UnitData.getEnemyAttributes(wave.enemyType).price;
			}
		}
		return total;
	}
	
	public static void setCoins(int c) {
		coins = c;
	}
	
	public static void decreaseCoins(float c) {
		coins -= c;
	}
	
	public static void addCoins(float c) {
		coins += c;
	}
	
	public static int getCoins() {
		return (int)coins ;
	}
	
	/**
	 * Stored per level under SCORE plus the level number; addScore reads and rewrites this key.
	 */
	public static void setScore(int level,int sc) {
		pref.putInteger(SCORE+level, sc);
		pref.flush();
	}
	
	public static int getScore(int level) {
		return pref.getInteger(SCORE+level);
	}
	
	/**
	 * Top scores use a separate "scoretop" prefix, so setScore never touches them.
	 */
	public static void setTopScore(int level,int sc) {
		pref.putInteger("scoretop"+level, sc);
		pref.flush();
	}
	
	public static int getTopScore(int level) {
		return pref.getInteger("scoretop"+level);
	}
	
	public static void addScore(int level,int add) {
		setScore(level,getScore(level)+add);
	}
	
	/**
	 * Also read by loadSkillUpgrade and getTotalGoldEarnBeforeRounds, so setLevel must run first.
	 */
	public static int getLevel() {
		return level;
	}
	
	public static void setLevel(int level) {
		GameAttributeManager.level = level;
	}
	
	public static void setGems(int gem){
		prefCalridor.putInteger(GEM, gem);
		prefCalridor.flush();
	}
	
	public static int getGems(){
		return prefCalridor.getInteger(GEM);
	}
	
	/**
	 * Read-modify-write with no bounds; a negative addition lowers the count and can go below
	 * zero.
	 */
	public static void addGem(int addition){
		int currentGem = getGems();
		setGems(currentGem+addition);
	}
	
	/**
	 * Only an improvement counts. With old 2 and new 3, total stars rise by 1 and 3 is stored;
	 * with old 3 and new 1, nothing is added and 3 stays.
	 */
	public static void setStarsWhenEndLevel(int level, int stars) {
		int oldStars = getStarsInLevel(level);
		GameAttributeManager.addStars(Math.max(0, stars-oldStars));
		GameAttributeManager.setStarInLevel(level, Math.max(oldStars, stars));
	}
	
	private static void setStarInLevel(int level,int stars) {
		pref.putInteger(STAR_IN_LEVEL+level, stars);
		pref.flush();
	}
	
	public static int getStarsInLevel(int level) {
		return pref.getInteger(STAR_IN_LEVEL+level);
	}
	
	/**
	 * Thresholds are checked from index 2 downward and the first one strictly exceeded gives i+1.
	 * With thresholds {2,4,6} and round 5, index 2 fails and index 1 passes, giving 2.
	 * gameAttribute must be loaded with at least three thresholds.
	 */
	public static int getStarsWhenGameOver(int currentRound) {
		for (int i = 2; i>=0 ; i--) {
			if(currentRound>gameAttribute.roundConditionToGetStars[i]) {
				return i+1;
			}
		}
		return 0;
	}
	
	public static void unlockLevel(int level) {
		pref.putBoolean(LEVEL+level, true);
		pref.flush();
	}
	
	/**
	 * stage = 1 -> unlock stage 1
	 * @param stage
	 */
	public static void unlockAllLevelInStage(int stage) {
		// Opens rounds 1 to 5 with lessons 1 and 2, e.g. stage 3 gives 311 through 352.
		unlockLevel(stage*100+11);
		unlockLevel(stage*100+12);
		unlockLevel(stage*100+21);
		unlockLevel(stage*100+22);
		unlockLevel(stage*100+31);
		unlockLevel(stage*100+32);
		unlockLevel(stage*100+41);
		unlockLevel(stage*100+42);
		unlockLevel(stage*100+51);
		unlockLevel(stage*100+52);
	}
	
	/**
	 * 
	 * @param level
	 * @return true neu level duoc phom vinh quang :D, false neu chua unlock
	 * muon ve choi -.-  hjjj
	 */
	public static boolean isUnlockLevel(int level) {
		// Levels never written read as false.
		return pref.getBoolean(LEVEL+level);
	}
	
	public static void resetAllLevel() {
		// Covers keys 1 to 653, which include every code in allLevel (the highest is 652); each
		// key is flushed separately. Level 111 is then reopened.
		for (int i = 1; i <= 653; i++) {
			pref.putBoolean(LEVEL+i, false);
			pref.flush();
		}
		GameAttributeManager.unlockLevel(111);
	}
	
	public static void resetAllLevelStars() {
		// Clears each per-level star key in the same range, then sets the total to 0.
		for (int i = 1; i <= 653; i++) {
			setStarInLevel(i, 0);
		}
		GameAttributeManager.setStars(0);
	}
	
	public static void unlockStartedLevel() {
		unlockLevel(111);
	}

	/**
	 * level XYZ: X is stage,
	 * Y is roundOfStage, Z is lesson
	 * @param level
	 */
	public static void unlockNextLevel(int level) {
			int stage = getLevelCode(level, 0);
			int roundOnStage = getLevelCode(level, 1);
			int lesson = getLevelCode(level, 2);
			int new1, new2;
			new1 = 0;
			new2 = 0;
			// Lesson 1 in rounds 1 to 4 opens lesson 2 of the same round and lesson 1 of the next
			// round, e.g. 121 gives 122 and 131. In round 5 it opens lesson 2 and the next stage's
			// first level, e.g. 151 gives 152 and 211.
			if(lesson==1){
				if(roundOnStage != 5){
					new2 = stage*100 + (roundOnStage+1)*10 + 1;
					new1 = stage*100 + roundOnStage*10 + 2;
				}else{ // la bai 5 roi
					if(stage!=6){// con stage sau
						// Stage 2 adds an extra 1 and jumps to stage 4, so 251 gives 411.
						new1 = (stage + (stage==2?1:0) +1)*100 + 11;
						new2 = stage*100 + roundOnStage*10 + 2;
					}
				}
			}
			D.out("new : "+new1+" new : "+new2);
			// When no case applies (lesson 2, or 651), both values stay 0 and key
			// "isLevelUnlocked0" is written.
			unlockLevel(new1);
			unlockLevel(new2);
		
	}
	
	/**
	 * Types outside 1 to 6 are ignored and the level is not range-checked; type 2, level 3 uses
	 * key "upgrade2-3".
	 */
	private static void setUpgrade(int upgradeType,int level,boolean value) {
		if(upgradeType<1||upgradeType>6){
			return;
		}else{
			prefCalridor.putBoolean(UPGRADE+upgradeType+"-"+level, value);
			prefCalridor.flush();
		}
	}
	
	private static boolean getUpgrade(int upgradeType,int level) {
		return prefCalridor.getBoolean(UPGRADE+upgradeType+"-"+level);
	}
	
	/**
	 * Splits a code into tens and units, e.g. 23 becomes type 2, level 3.
	 */
	private static boolean getUpgrade(int code) {
		int upgradeType = code/10;
		int level = code%10;
		return prefCalridor.getBoolean(UPGRADE+upgradeType+"-"+level);
	}
	
	public static boolean isUpgradeSkillUnlockConditionSatisfied(int code) {
		int upgradeType = code/10;
		int level = code%10;
		return isUnlockConditionSatisfied(upgradeType, level);
	}
	
	/**
	 * this will check that your upgradeSkill can be unlock or not
	 * @param upgradeType
	 * @param level
	 * @return
	 */
	public static boolean isUnlockConditionSatisfied(int upgradeType,int level) {
		// Each code lists the saved upgrades it needs: 23 needs both 21 and 22, and the others
		// need the previous level. Codes with an empty list, and unknown codes, return true. Flags
		// are read from prefCalridor, so it must already be set.
		int code = upgradeType*10+level;
		int[] t=new int[0];
		switch (code) {
			case 11:
				t = new int[]{};
				break;
			case 12:
				t = new int[]{11};
				break;
			case 13:
				t = new int[]{};
				break;
			case 14:
				t = new int[]{13};
				break;
			case 21:
				t = new int[]{};
				break;
			case 22:
				t = new int[]{};
				break;
			case 23:
				t = new int[]{21,22};
				break;
			case 24:
				t = new int[]{23};
				break;
			case 31:
				t = new int[]{};
				break;
			case 32:
				t = new int[]{31};
				break;
			case 33:
				t = new int[]{32};
				break;
			case 34:
				t = new int[]{33};
				break;
			case 41:
				t = new int[]{};
				break;
			case 42:
				t = new int[]{41};
				break;
			case 43:
				t = new int[]{42};
				break;
			case 44:
				t = new int[]{43};
				break;
			case 51:
				t = new int[]{};
				break;
			case 52:
				t = new int[]{51};
				break;
			case 53:
				t = new int[]{52};
				break;
			case 54:
				t = new int[]{53};
				break;
			case 61:
				t = new int[]{};
				break;
			case 62:
				t = new int[]{61};
				break;
			case 63:
				t = new int[]{62};
				break;
			case 64:
				t = new int[]{63};
				break;
			default:
				break;
		}
		boolean result = true;
		for (int i = 0; i < t.length; i++) {
			result = result&&getUpgrade(t[i]);
		}
		return result;
	}
	
	/**
	 * The same prerequisite table as isUnlockConditionSatisfied, returned as an array; the two
	 * tables must be changed together.
	 */
	public static int[] getUnlockCondition(int upgradeType, int level) { 
		int code = upgradeType*10 + level;
		switch (code) {
    	case 11:
    		return new int[]{};
    	case 12:
    		return new int[]{11};
    	case 13:
    		return new int[]{};
    	case 14:
    		return new int[]{13};
    	case 21:
    		return new int[]{};
    	case 22:
    		return new int[]{};
    	case 23:
    		return new int[]{21, 22};
    	case 24:
    		return new int[]{23};
    	case 31:
    		return new int[]{};
    	case 32:
    		return new int[]{31};
    	case 33:
    		return new int[]{32};
    	case 34:
    		return new int[]{33};
    	case 41:
    		return new int[]{};
    	case 42:
    		return new int[]{41};
    	case 43:
    		return new int[]{42};
    	case 44:
    		return new int[]{43};
    	case 51:
    		return new int[]{};
    	case 52:
    		return new int[]{51};
    	case 53:
    		return new int[]{52};
    	case 54:
    		return new int[]{53};
    	case 61:
    		return new int[]{};
    	case 62:
    		return new int[]{61};
    	case 63:
    		return new int[]{62};
    	case 64:
    		return new int[]{63};
		}
		return new int[]{};
	 }
	
	/**
	 * Reads the in-memory array, not the saved flags; a code outside 0 to 69 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static boolean isUnlockUpgradeSkill(int code) {
		return isUnlockUpgradeSkill[code];
	}
	
	public static boolean isUnlockUpgradeSkillInPreference(int code) {
		int upgradeType = code/10;
		int level = code%10;
		
		return getUpgrade(upgradeType, level);
	}

	/**
	 * skillCode la ma ky nang (loai*10 + cap)
	 * @param skillCode
	 * @return true neu mo khoa duoc
	 */
	public static boolean unlockUpgradeSkill(int skillCode) {
		// Stars are neither checked nor spent here. Prerequisites are read from prefCalridor, not
		// from the in-memory array.
		if(isUnlockConditionSatisfied(skillCode/10, skillCode%10)) {
			isUnlockUpgradeSkill[skillCode] = true;
			setUpgrade(skillCode/10, skillCode%10, true);
			return true;
		}
		return false;
	}
	
	/**
	 * Clears the 24 saved flags only; isUnlockUpgradeSkill keeps its values.
	 */
	public static void lockAllUpgradeSkill(){
		for(int i=1; i<=6; i++){
			for(int j=1; j<=4; j++){
				lockUpgradeSkill((i*10+j));
			}
		}
	}
	private static void lockUpgradeSkill(int upgradeCode){
		setUpgrade(upgradeCode/10, upgradeCode%10, false);
	}
	
	public static int getStars() {
		return pref.getInteger(STARS);
	}
	
	/**
	 * Read-modify-write on the saved total; negative input lowers it.
	 */
	public static void addStars(int num) {
		setStars(getStars()+num);
	}
	
	public static void resetStars() {
		setStars(0);
	}
	
	public static void setStars(int stars) {
		pref.putInteger(STARS, stars);
		pref.flush();
	}
	
	/**
	 * No upper cap is applied here.
	 */
	public static void restoreMP(int restoreAmount){
		mana += restoreAmount;
	}

	/**
	 * default stats set, it will be changed if game already load
	 */
	public static void setDefaultAttribute() {
		// Flags load first, then base timings and MANA_DEFAULT return to their starting values and
		// mana is refilled, so upgrades applied afterwards start from the base.
		loadSkillUpgrade();
		FREEZER_DURATION = 4;
		FREEZER_COOLDOWN = 40;
		TIME_STOPPING_DURATION = 6;
		TIME_STOPPING_COOLDOWN = 60;
		MANA_DEFAULT = 100;
		mana = MANA_DEFAULT;
	}
	
	/**
	 * Clears the in-memory array only; saved flags are untouched.
	 */
	public static void resetUnlockUpgradeSkill() {
		for(int i=1; i<=6; i++){
			for(int j=1; j<=4; j++){
				int skillCode = i*10+j;
				isUnlockUpgradeSkill[skillCode] = false;
			}
		}
	}
	
	public static void loadSkillUpgrade() {
		// For a numbered level the array mirrors the saved flags. Level -1 takes flags from the
		// default skill file instead, and on failure the array keeps its previous values.
		if(level!=-1){
			for(int i=1; i<=6; i++){
				for(int j=1; j<=4; j++){
					int skillCode = i*10+j;
					isUnlockUpgradeSkill[skillCode] = isUnlockUpgradeSkillInPreference(skillCode);
				}
			}
			return;
		}
		
		try {
			FileHandle upgradeSkillFile = Gdx.files.internal(Assets.UPGRADE_SKILL_DATA_LOCATION_DEFAULT);
			Json json = new Json();
			UpgradeSkillAttributes upgradeSkillAttributes = json.fromJson(UpgradeSkillAttributes.class, upgradeSkillFile);
			
			for(int i=1; i<=6; i++){
				for(int j=1; j<=4; j++){
					int skillCode = i*10+j;
					isUnlockUpgradeSkill[skillCode] = upgradeSkillAttributes.getSkillBySkillID(skillCode);
				}
			}
			
			upgradeSkillAttributes.printSkills();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the leading digit, e.g. 3121 gives 3, except that 0 and the 5x codes give 0.
	 */
	public static int getTypeOfTowerCode(int towerCode) {
		switch (towerCode) {
		case 0:
		case 51:
		case 52:
		case 511:
		case 521:
			return 0;
		default:
			return String.valueOf(towerCode).charAt(0) - '0';
		}
	}
	
	/**
	 * Applies each unlocked upgrade once to the current values, so a second call stacks the
	 * effects again; reload towers and call setDefaultAttribute first. Codes with no case here,
	 * such as 11 or 33, change nothing in this method.
	 */
	public static void resetSkillAttributeForUpgradeSkill() {
		for(int i=1; i<=6; i++){
			for(int j=1; j<=4; j++){
				int skillCode = i*10+j;
				if(!isUnlockUpgradeSkill(skillCode)) {
					continue;
				}
				switch (skillCode) {
				case 21:
					FREEZER_DURATION += 4;
					break;
				case 22:
					TIME_STOPPING_DURATION += 4;
					break;
				case 23:
					// Integer division: 60 becomes 30 and 40 becomes 20.
					TIME_STOPPING_COOLDOWN /= 2;
					FREEZER_COOLDOWN /= 2;
					break;
				case 24:
					// With the base 100 this gives 150, and mana is refilled to match.
					MANA_DEFAULT = (int) (MANA_DEFAULT * 1.5f);
					mana = MANA_DEFAULT;
					break;
				case 31:
					decreaseAllTowerPrice(basicTowersCode, 0.3f);
					break;
				case 32:
					increaseAllTowersRate(basicTowersCode, 0.2f);
					break;
				case 34:
					increaseAllTowersRange(basicTowersCode, 0.5f);
					break;
				case 42:
					increaseAllTowersDamage(canonTowersCode, 0.15f);
					break;
				case 43:
					increaseAllTowersRate(canonTowersCode, 0.15f);
					break;
				case 51:
					increaseAllTowersRate(ballistaTowersCode, 0.15f);
					break;
				case 52:
					increaseAllTowersDamage(ballistaTowersCode, 0.15f);
					break;
				case 53:
					decreaseAllTowerPrice(ballistaTowersCode, 0.15f);
					break;
				case 62:
					increaseAllTowersRange(mageTowersCode, 0.3f);
					break;
				case 63:
					increaseAllTowersDamage(mageTowersCode, 0.1f);
					break;
				default:
					break;
				}
			}
		}
	}
	
	/**
	 * Multiplies range, e.g. plusRate 0.5 makes it 1.5 times larger; each tower code must exist in
	 * towersAttributes.
	 */
	private static void increaseAllTowersRange(int[] towerCodeList, float plusRate) {		
		for (int i = 0; i < towerCodeList.length; i++) {
			towersAttributes.getTowerAttributeByTowerCode(towerCodeList[i]).range *= (1+plusRate);
		}
	}
	
	/**
	 * Rounds to the nearest whole price: 70 with 0.3 gives 49, and 55 with 0.15 gives 46.75,
	 * rounded to 47.
	 */
	private static void decreaseAllTowerPrice(int[] towerCodeList, float plusRate) {		
		for (int i = 0; i < towerCodeList.length; i++) {
			int currentPrice = towersAttributes.getTowerAttributeByTowerCode(towerCodeList[i]).price;
			towersAttributes.getTowerAttributeByTowerCode(towerCodeList[i]).price = Math.round(currentPrice*(1-plusRate));
		}
	}
	
	private static void increaseAllTowersRate(int[] towerCodeList, float plusRate) {		
		for (int i = 0; i < towerCodeList.length; i++) {
			// Multiplies by 1 - plusRate, the opposite direction from range and damage, so 1.0
			// with 0.2 becomes 0.8.
			towersAttributes.getTowerAttributeByTowerCode(towerCodeList[i]).attackSpeed *= (1-plusRate);
		}
	}
	
	/**
	 * Both damage bounds are scaled by the same factor 1 + plusRate.
	 */
	private static void increaseAllTowersDamage(int[] towerCodeList, float plusRate) {		
		for (int i = 0; i < towerCodeList.length; i++) {
			towersAttributes.getTowerAttributeByTowerCode(towerCodeList[i]).minDam *= (1+plusRate);
			towersAttributes.getTowerAttributeByTowerCode(towerCodeList[i]).maxDam *= (1+plusRate);
		}
	}
	
	/**
	 * Returns one decimal digit: level 352 with index 1 gives 5. An index past the last digit
	 * throws StringIndexOutOfBoundsException.
	 */
	public static int getLevelCode(int level, int index){
		String levelStr = String.valueOf(level);
		return levelStr.charAt(index) - '0';
	}
	
	/**
	 * Level 352 becomes "3.5.2"; the level needs at least three digits.
	 */
	public static String transformLevelToPathName(int level){
		int firstCode = getLevelCode(level, 0);
		int secondCode = getLevelCode(level, 1);
		int thirdCode = getLevelCode(level, 2);
		return firstCode + "." + secondCode + "." + thirdCode ;
	}
	
	public static boolean isUnlockAchievementElement(String code){
		return false;
	}
	
	public static boolean isUnlockAchievementPackage(String code){
		return false;
	}
	

	
	/**
	 * Star cost for each skill code, 0 for unknown codes; all 24 skills together cost 147.
	 */
	public static int getStarsNeedToUpgrade(int upgrade) {
		switch (upgrade) {
			case 11:
				return 6;
			case 12:
				return 9;
			case 13:
				return 3;
			case 14:
				return 6;
			case 21:
				return 4;
			case 22:
				return 4;
			case 23:
				return 9;
			case 24:
				return 6;
			case 31:
				return 3;
			case 32:
				return 5;
			case 33:
				return 7;
			case 34:
				return 10;
			case 41:
				return 3;
			case 42:
				return 5;
			case 43:
				return 7;
			case 44:
				return 10;
			case 51:
				return 3;
			case 52:
				return 5;
			case 53:
				return 7;
			case 54:
				return 10;
			case 61:
				return 3;
			case 62:
				return 5;
			case 63:
				return 7;
			case 64:
				return 10;
			default:
				return 0;
		}
		
	}
	
	/**
	 * Refunds the cost of each skill marked in memory, then clears every saved flag. The in-memory
	 * array stays as it is until loadSkillUpgrade or resetUnlockUpgradeSkill runs.
	 */
	public static void restoreAllSkillPoint() {
		for(int i=1; i<=6; i++){
			for(int j=1; j<=4; j++){
				int skillCode = i*10+j;
				if(isUnlockUpgradeSkill(skillCode)) {
					GameAttributeManager.addStars(getStarsNeedToUpgrade(skillCode));
				}
				lockUpgradeSkill(skillCode);
			}
		}
	}

	/**
	 * Clears levels, stars, gems, enemy notices and upgrade flags, leaving 111 open. Scores, top
	 * scores, login and share values are kept.
	 */
	public static void resetGame() {
		GameAttributeManager.resetAllLevel();
		GameAttributeManager.resetAllLevelStars();
		GameAttributeManager.resetStars();
		GameAttributeManager.resetGems();
		GameAttributeManager.resetShowEnemyNotification();
		GameAttributeManager.lockAllUpgradeSkill();
		GameAttributeManager.unlockLevel(111);
	}
	
	private static void resetShowEnemyNotification() {
		// Enemy types are numbered 1 to 15.
		for (int i = 0; i < NUMBER_OF_ENEMY_TYPE; i++) {
			GameAttributeManager.setShowEnemyNotification(i+1, false);
		}
	}
	
	private static void resetGems(){
		setGems(0);
	}
	
	public static void setShowEnemyNotification(int enemyType,boolean isShowEnemyNotification) {
		pref.putBoolean(ENEMY+enemyType, isShowEnemyNotification);
		pref.flush();
	}
	
	public static boolean isShowEnemyNotification(int enemyType) {
		return pref.getBoolean(ENEMY+enemyType);
	}
	
	public static void giveStartedGem(){
		// The first-play flag lives in prefCalridor and resetGame does not clear it, so the
		// starting gems are granted once per store.
		if(!prefCalridor.getBoolean(IS_FIRST_TIME_PLAY)){
			addGem(STARTED_GEM);
			prefCalridor.putBoolean(IS_FIRST_TIME_PLAY, true);
			prefCalridor.flush();
		}
	}
	
	public static void unlockAllUpgradeSkill(){
		for(int i=1; i<=6; i++){
			for(int j=1; j<=4; j++){
				int skillCode = i*10+j;
				unlockUpgradeSkill(skillCode);
			}
		}
	}
	public static void setFullDamageMode() {
	}
	
	/**
	 * Adds 50 gems with no date check; the last share day is stored separately by
	 * putLastDayShareFaceBook.
	 */
	public static void addBonusGemForShareFB(){
		addGem(GEM_BONUS_SHARE_FB);
	}
	
	
	public static int getLastLogin(){
		return pref.getInteger(LAST_DATE_LOGIN);
	}
	
	/**
	 * Returns the amount so the caller can show what was granted.
	 */
	public static int giveBonusGemForSeparateLogin(){
		addGem(GEM_BONUS_SEPARATE_LOGIN);
		return GEM_BONUS_SEPARATE_LOGIN;
	}
	
	public static void putLastLogin(int todayId){
		pref.putInteger(LAST_DATE_LOGIN, todayId);
		pref.flush();
	}
	
	/**
	 * Levels with no saved score add 0 to the total.
	 */
	public static int getTotalScore(){
		int totalScore = 0;
		for(int levelCode : allLevel){
			int score = getScore(levelCode);
			totalScore+=score;
		}
		return totalScore;
	}
}
