/*
 * Defines one damage call taking an amount and a DamageType and returning a boolean.
 */
package utils;

import bullet.DamageType;

public interface Damageable {

	public boolean damage(float damage, DamageType damageType);
}
