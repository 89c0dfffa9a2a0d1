/*
 * Bomb thrower: when an attackable enemy is in range of the idle tower, it starts the attack and
 * throws one bomb. The bomb receives the whole enemy list along with damage and stun values chosen
 * by tower code and unlocked upgrades.
 */
package quanefen;

import enemy.Enemy;

import engine.utils.MathUtils2;

import java.util.ArrayList;

import manager.BulletManager;
import manager.GameAttributeManager;

import tower.Tower;

public class FHThrowBomb implements QuaneFen {
	/**
	 * These are static, so every instance shares them. The no-arg constructor sets them when
	 * upgrade 44 is unlocked, and nothing resets them.
	 */
	static byte percentStunAdding = 0;
	static byte stunDurAdding = 0;
	float anchoScale = .8f;
	Tower tower;

	public FHThrowBomb() {
		if(GameAttributeManager.isUnlockUpgradeSkill(44)){
			percentStunAdding = 15;
			stunDurAdding = 1;
		}
	}
	public FHThrowBomb(Tower tower) {
		this.tower = tower;
	}
	
	@Override
	public void update(float delta) {
		if (!tower.isRunning()) {
			Enemy enemy = getFirstEnemyInFightableCircle();
			if (enemy != null) {
				tower.ready();
				tower.start();
				fire();
				tower.animate(delta);
			}
		} else {
			tower.animate(delta);
			if (tower.isAttackDurationEnd())
				tower.stop();
		}
	}

	private void fire() { 
		Enemy enemy = getFirstEnemyInFightableCircle();
		float stunDuration = 1f;		
		int percentStun = 0; 
		float damage ;
		if (GameAttributeManager.isUnlockUpgradeSkill(41)
				&& MathUtils2.isRandomWithPercent(15)){ 
			 // Upgrade 41 turns 15% of throws into maximum-damage throws.
			 damage = tower.getTowerAttributes().maxDam;
		} else { 
			damage = tower.getDamage();
		} 
		if(enemy != null) { 
			switch (tower.getTowerCode()){
				case 111 :
					percentStun= 15; 
					stunDuration = 1f;
					break; 
				case 112:
					{ 
					int percentMaxDamage = 20;
					if(MathUtils2.isRandomWithPercent(percentMaxDamage))
						damage *= 3.0f;
					}
					break; 
				case 1111 :
					percentStun= 20; 
					stunDuration = 2f;
					break; 
				case 1121:
					{
					// Code 1121 starts again from tower.getDamage(), discarding any maximum-damage
					// roll, then triples the damage on a 40% roll.
					damage = tower.getDamage() ;
					int percentMaxDamage = 40;
					if(MathUtils2.isRandomWithPercent(percentMaxDamage))
						damage *= 3.0f;
					}
					break;
				default:
					break;
			}			
		}
		BulletManager.createBombThrowing(
				tower.getCenterX()-12,
				tower.getCenterY()+10,					
				tower.getEnemyList(),				
				enemy,
				damage, 
				stunDurAdding+stunDuration,
				percentStunAdding+percentStun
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

	public void reset(Tower tower) {
		this.tower = tower;
	}

}
