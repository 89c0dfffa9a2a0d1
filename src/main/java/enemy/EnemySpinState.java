/*
 * Holds an enemy's facing as one of four byte codes, starting RIGHT.
 */
package enemy;

public class EnemySpinState {
    public static final byte UP = 1;
    public static final byte DOWN = 2;
    public static final byte LEFT = 3;
    public static final byte RIGHT = 4;
    public byte state = RIGHT;
}
