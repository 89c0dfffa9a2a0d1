/*
 * Plain data for one enemy wave: public fields read from level data, with two checks made on them.
 */
package data;

/**
 * One wave of a round, read from stage.txt: enemyTotal enemies of enemyType, one every spawnRate
 * seconds after delayStart seconds, walking from the start tile to the end tile. The counters
 * are runtime state and are not saved.
 */
public class Wave {
	public int enemyType;
	public int enemyTotal;
	public float spawnRate;
	public float delayStart;
	public float healthModify;
	public int iStart, jStart, kStart;
	public int iEnd, jEnd, kEnd;

	public transient float spawnTimeCount;
	public transient float delayStartTimeCount;
	public transient int enemyCount;

	/**
	 * Types 9 to 13 fly (Imp, Wyvern, GlutonDragon, Carrier, TyrantDragon).
	 */
	public boolean isFlyerType() {
		// Both ends are inclusive: 9 and 13 are flyers, while 8 and 14 are not.
		return enemyType >= 9 && enemyType <= 13;
	}

	public boolean isCoincidenceStartAndEndPoint() {
		// All three coordinates must match; (2,3,0) to (2,3,1) differ in k, so that gives false.
		return iStart == iEnd && jStart == jEnd && kStart == kEnd;
	}
}
