/*
 * Single-target caster: while the tower is idle, it fires one energy ball at the first attackable
 * enemy in its circle, spawned 30 units above the tower center. While the attack runs it only
 * animates until the attack duration ends.
 */
package quanefen;

import enemy.Enemy;

import java.util.ArrayList;

import manager.BulletManager;

import tower.Tower;

public class FHThrowEnergyBall implements QuaneFen { 
	Tower tower;
	Enemy enemy;
	
	public void reset(Tower tower) {
		this.tower = tower;		
	}

	@Override
	public void update(float delta) {
		if (!tower.isRunning()) {
			// This local shadows the enemy field, which update leaves untouched.
			Enemy enemy = getFirstEnemyInFightableCircle();
			if (enemy != null) {
				tower.ready();
				tower.start();
				tower.animate(delta);
				pushBullet(tower,enemy);  
			}
		} else {
			tower.animate(delta);
			if (tower.isAttackDurationEnd())
				tower.stop();
		}
	}
	
	public void pushBullet(Tower tower, Enemy enemy){
		float damage = tower.getDamage() ;
		BulletManager.createEnergyBall(
				tower.getCenterX(),
				tower.getCenterY()+30,
				enemy,
				damage
			);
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
