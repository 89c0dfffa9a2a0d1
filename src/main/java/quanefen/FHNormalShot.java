/*
 * Single-target shooter: while the tower is idle it takes the first attackable enemy in its
 * circle, starts the attack animation and fires one arrow whose kind comes from setBulletClass.
 * While the attack runs it only animates until the attack duration ends.
 */
package quanefen;

import bullet.Arrow;
import bullet.FreezeArrow;

import enemy.Enemy;

import engine.utils.MathUtils2;

import java.util.ArrayList;

import manager.BulletManager;
import manager.GameAttributeManager;

import tower.Tower;

public class FHNormalShot implements QuaneFen {
	Tower tower;
	private Class<? extends Arrow> arrowClass;
	
	public void reset(Tower tower) {
		this.tower= tower;
	}

	@Override
	public void update(float delta) {

		if (!tower.isRunning()) {
			Enemy enemyInFightableCirclePosition = getFirstEnemyInFightableCircle();
			if (enemyInFightableCirclePosition != null) {
				tower.ready();
				tower.start();
				tower.animate(delta);
				damageEnemyByTowerType(enemyInFightableCirclePosition);
			}
		} else {
			tower.animate(delta);
			if (tower.isAttackDurationEnd())
				tower.stop();
		}
	}

	/**
	 * Damage starts at tower.getDamage(). For type-0 towers with upgrade 33, a 15% roll doubles
	 * it. For type-2 towers with upgrade 54, a 10% roll adds a bonus arrow before the main one.
	 */
	private void damageEnemyByTowerType(Enemy enemyInFightableCirclePosition) {
		float damage = tower.getDamage();      
		if (tower.isBelongTowerType(0)) {  
			if (GameAttributeManager.isUnlockUpgradeSkill(33)
					&& MathUtils2.isRandomWithPercent(15))
				damage = damage + damage;
		} else if(tower.isBelongTowerType(2)){
			if(MathUtils2.isRandomWithPercent(10) 
					&& GameAttributeManager.isUnlockUpgradeSkill(54))
				BulletManager.createArrow(
						tower.getCenterX(), 
						tower.getCenterY(),
						enemyInFightableCirclePosition, 
						damage, 
						0.05f
					); 
		}
		// Classes are compared by identity, so only Arrow and FreezeArrow themselves match. Any
		// other class, or null, creates no main arrow.
		if(arrowClass == Arrow.class) { 
			if(tower.getTowerCode() == 52){
				enemyInFightableCirclePosition.breakArmor(5, 3f);
			} 
			if(tower.getTowerCode() == 521){
				enemyInFightableCirclePosition.breakArmor(10, 3f);
			}
			
			BulletManager.createArrow(
					tower.getCenterX(),
					tower.getCenterY(), 
					enemyInFightableCirclePosition, 
					damage,
					0
				); 
		} else if(arrowClass == FreezeArrow.class){
			float duration = 3;
			// The slow percent defaults to 30, becomes 35 for code 51 and 75 for code 511, and the
			// duration is 3 for every code.
			int percent = 30;
			if(tower.getTowerCode() == 51){
				percent = 35;
			} else if(tower.getTowerCode() == 511){
				percent = 75;
			}
			BulletManager.createFreezeArrow(
					tower.getCenterX(),
					tower.getCenterY(), 
					enemyInFightableCirclePosition, 
					damage,
					duration,percent 
				); 
		}
	}
	
	private Enemy getFirstEnemyInFightableCircle() {

		ArrayList<Enemy> listEnemy = tower.getEnemyList();
 
		for (int i = 0; i < listEnemy.size(); i++) {
			Enemy enemy = listEnemy.get(i); 
			if (tower.getFightableCircle().contains(enemy.getCenterX(), enemy.getCenterY())&& enemy.isAttackable())
				return enemy;
		}
		return null;
	} 

	public void setBulletClass(Class<? extends Arrow> arrowType) {
		this.arrowClass = arrowType;		
	}
}
