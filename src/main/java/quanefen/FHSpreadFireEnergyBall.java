/*
 * Variant that sends fire energy balls carrying the burnDamage and percent values from
 * setAttributes; both are zero until that call.
 */
package quanefen;

import enemy.Enemy;

import manager.BulletManager;

public class FHSpreadFireEnergyBall extends FHSpreadEnergyBall {
	int burnDamage;
	float percent;

	public void setAttributes(int burnDamage, float percent) {
		this.percent = percent;
		this.burnDamage = burnDamage;
	}

	@Override
	protected void pushBullet(Enemy enemy) {
		BulletManager.createFireEnergyBall(tower.getCenterX(),
				tower.getCenterY() + 30, enemy, tower.getDamage(), burnDamage,
				percent);
	}
}
