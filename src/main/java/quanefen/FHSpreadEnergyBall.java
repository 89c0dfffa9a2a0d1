/*
 * Multi-target caster: once an attackable enemy is in range while the tower is idle, it starts the
 * attack. It then sends an energy ball at each enemy inside the circle, in list order, up to
 * MAX_ENEMY_CAN_SHOT. Subclasses change the projectile by overriding pushBullet.
 */
package quanefen;

import enemy.Enemy;

import java.util.ArrayList;

import manager.BulletManager;

import tower.Tower;

public class FHSpreadEnergyBall implements QuaneFen {
	protected Tower tower;
	final int MAX_ENEMY_CAN_SHOT = 6;
	int enemyCount = 0;

	public void reset(Tower tower) {
		this.tower = tower;
	}

	@Override
	public void update(float delta) {
		if (!tower.isRunning()) {
			Enemy firstEnemy = getFirstEnemyInFightableCircle();
			if (firstEnemy != null) {
				tower.ready();
				tower.start();
				tower.animate(delta);
				// The count is reset for each volley; with eight enemies in range, only the first
				// six get a ball.
				enemyCount = 0;

				ArrayList<Enemy> enemies = tower.getEnemyList();
				for (Enemy enemy : enemies) {
					if (tower.getFightableCircle().contains(
							enemy.getCenterX(), enemy.getCenterY())) {
						pushBullet(enemy);
						enemyCount++;
						if (enemyCount == MAX_ENEMY_CAN_SHOT)
							break;
					}
				}
			}
		} else {
			tower.animate(delta);
			if (tower.isAttackDurationEnd())
				tower.stop();
		}
	}

	protected void pushBullet(Enemy enemy) {
		BulletManager.createEnergyBall(
				tower.getCenterX(),
				tower.getCenterY() + 30,
				enemy, 
				tower.getDamage());
	}

	private Enemy getFirstEnemyInFightableCircle() {
		ArrayList<Enemy> listEnemy = tower.getEnemyList();
		for (Enemy enemy : listEnemy) {
			if (tower.getFightableCircle().contains(enemy.getCenterX(), enemy.getCenterY())&& enemy.isAttackable())
				return enemy;
		}
		return null;
	} 
}
