/*
 * Behaves like its parent, but each shot carries the poison and slow values given to
 * setAttributes. Call setAttributes before the first shot, because all four fields start at zero.
 */
package quanefen;

import manager.BulletManager;

public class FHActiveFireWithPoison extends FHActiveFire {

	int affectPoisonPercent;
	float poisonDamage;
	float poisonDuration;
	int slowPercent;
	

	public void setAttributes(int affectPoisonPercent, int slowPercent, float poisonDamage,
			float poisonDuration) {
		this.affectPoisonPercent = affectPoisonPercent;
		this.slowPercent = slowPercent;
		this.poisonDamage = poisonDamage;
		this.poisonDuration = poisonDuration;
	}

	@Override
	public void fire() {
		BulletManager.createThroughablePoisonedEnergyBalls(tower.getEnemyList(), tower, tower.getDamage(), affectPoisonPercent, poisonDamage, slowPercent,poisonDuration);
	}
}
