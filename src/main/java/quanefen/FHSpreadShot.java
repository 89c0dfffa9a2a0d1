/*
 * Multi-arrow shooter: when the idle tower has an attackable enemy in range, it fires one arrow at
 * each attackable enemy inside the circle, in list order, up to maxArrow. It then starts the
 * attack animation.
 */
package quanefen;

import enemy.Enemy;

import engine.utils.MathUtils2;

import java.util.ArrayList;

import manager.BulletManager;
import manager.GameAttributeManager;

import tower.Tower;

public class FHSpreadShot implements QuaneFen {
	Tower tower;
	int maxArrow = 0;
	Enemy enemy;
	
	public void setMaxArrow(int maxArrow) {
		this.maxArrow = maxArrow;
	}

	public void reset(Tower tower) {
		this.tower = tower;
	}

	@Override
	public void update(float delta) {  
		if (!tower.isRunning()) {
			enemy = getFirstEnemyInFightableCircle();
			if(enemy != null) {
				int count = 0;
				for(Enemy target: tower.getEnemyList()){
					// The unbraced inner if belongs to this one, so only qualifying targets raise
					// count. With maxArrow 3, counts 0, 1 and 2 pass and the fourth target is
					// skipped. With maxArrow 0, nothing fires, yet the attack still starts.
					if(target.isAttackable() && tower.getFightableCircle().contains(target.getCenterX(), target.getCenterY()))
					if(count++ < maxArrow) {
						BulletManager.createArrow(tower.getCenterX(), tower.getCenterY(), target, tower.getDamage(),0); 
						if (tower.isBelongTowerType(2)) {  
							if(MathUtils2.isRandomWithPercent(10)
									&& GameAttributeManager.isUnlockUpgradeSkill(54)){
								BulletManager.createArrow(tower.getCenterX(), tower.getCenterY(), target, tower.getDamage(),0.05f); 
							}
						}
					}
				}
				tower.ready();
				tower.start();
				tower.animate(delta);
			}
		} else {
			tower.animate(delta);
			if (tower.isAttackDurationEnd())
				tower.stop();
		}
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
