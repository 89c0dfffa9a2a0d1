/*
 * Lists the two damage kinds that bullets pass to enemies with each hit.
 */
package bullet;

public enum DamageType {
    MAGIC, PHISYCAL
}
