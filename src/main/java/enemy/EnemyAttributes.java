/*
 * Holds an enemy's stats, with speed stored as seconds per tile.
 */
package enemy;

public class EnemyAttributes {
    public float health;
    public int price;
    public float speed;
    public float baseHeath;
    public int amor;
    public boolean isVisible = false;

    /**
     * Converts tiles per second to seconds per tile: 2 gives 0.5.
     */
    public void setSpeedBaseOnTileMapsPerSecond(float tileMaps) {
        speed = 1 / tileMaps;
    }

    public float getNumberOfTileMapCanPassPerSecond() {
        return 1 / speed;
    }

    /**
     * Refills health to baseHeath and clears isVisible.
     */
    public void reset() {
        health = baseHeath;
        isVisible = false;
    }

    @Override
    public String toString() {
        return "health : " + baseHeath + "amor: " + amor + " price : " + price + " speed : " + speed;
    }
}
