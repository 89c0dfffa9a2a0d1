/*
 * Mutable game settings with room for three star thresholds, and defaults of four obstacles and
 * three towers.
 */
package data;

public class GameAttribute {
    public int coin;
    public int startHealth;
    public float zoom;
    public int obstacleAmount = 4;
    public int[] roundConditionToGetStars = new int[3];
    public int maxTowerAmount = 3;
}
