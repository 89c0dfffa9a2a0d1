/*
 * Single-target shooter whose damage compounds on an enemy that is hit again. The first arrow at
 * an enemy uses the tower damage and records it in ShotEnemies. Each later arrow at that enemy
 * multiplies the recorded value by the coefficient given to reset. A record stays until something
 * calls removeEnemy through getShotEnemies.
 */
package quanefen;

import com.badlogic.gdx.utils.Array;

import enemy.Enemy;

import engine.utils.D;
import engine.utils.MathUtils2;

import java.util.ArrayList;

import manager.BulletManager;
import manager.GameAttributeManager;

import tower.Tower;

public class FHRuinShot implements QuaneFen {
	/**
	 * Two parallel arrays kept at equal length, where index i of lastDamages holds the damage last
	 * sent at enemies[i]. Lookups compare references, not equals.
	 */
	public class ShotEnemies{
		public Array<Enemy> enemies = new Array<Enemy>();
		public Array<Float> lastDamages = new Array<Float>();
		
		public boolean contain(Enemy enemy){	return enemies.contains(enemy, true); }
		public void add(Enemy enemy,float lastDamage){ 
			enemies.add(enemy);
			lastDamages.add(new Float(lastDamage));
		}
		
		public void resetLastDamage(Enemy enemy,float lastDamage){
			for(int i = 0 ; i < enemies.size ; i++){
				Enemy enemyInArray = enemies.get(i);
				if (enemyInArray == enemy) { 
					lastDamages.set(i, new Float(lastDamage)); 
					break;
				}
			}
		}
		
		public Float getLastDamage(Enemy enemy){
			for(int i = 0 ; i < enemies.size ; i++){
				Enemy enemyInArray = enemies.get(i);
				if (enemyInArray == enemy) {  return lastDamages.get(i);	}
			}
			// An enemy with no record reads as 0.
			return new Float(0);
		}
		public void removeEnemy(Enemy enemy){
			for(int i = 0 ; i < enemies.size ; i++){
				Enemy enemyInArray = enemies.get(i); 
				if (enemyInArray == enemy) { 
					// Both arrays drop the same index so they stay aligned.
					enemies.removeIndex(i); 
					lastDamages.removeIndex(i);
					break;
				}
			}
		}
		public String toString(){
			return " size enemies : "+enemies.size+" size damage : "+lastDamages.size;
		}
		public void printInfo(){
			for(int i = 0 ; i < enemies.size ; i++){
				if(enemies.contains(enemy, true)){
					D.out("i : "+i+" last damage : "+lastDamages.get(i));
				}
			}
		}
	}
	ShotEnemies shotEnemies = new ShotEnemies();
	Tower tower;
	float coefficient;
	Enemy enemy;
	
	public void reset(Tower tower,float coefficient) {
		this.tower = tower;
		this.coefficient = coefficient;
	}

	@Override
	public void update(float delta) {  
		if (!tower.isRunning()) {
			enemy = getFirstEnemyInFightableCircle();
			if(enemy != null){
				float damage;
				if (!shotEnemies.contain(enemy)) {
					damage = tower.getDamage(); 
					shotEnemies.add(enemy, damage);
					BulletManager.createArrow(tower.getCenterX(), tower.getCenterY(), enemy, damage,0f); 
				}else{
					// For example, tower damage 10 and coefficient 1.5 give 10, then 15, then 22.5
					// on the first three shots at one enemy. A coefficient under 1 makes the
					// damage shrink instead.
					float lastDamage = shotEnemies.getLastDamage(enemy)*coefficient;					
					shotEnemies.resetLastDamage(enemy, lastDamage);
					BulletManager.createArrow(tower.getCenterX(), tower.getCenterY(), enemy, lastDamage,0f);
					if (tower.isBelongTowerType(2)) {  
						if(MathUtils2.isRandomWithPercent(10)
								&& GameAttributeManager.isUnlockUpgradeSkill(54)){
							// For type-2 towers with upgrade 54, a 10% roll adds a second arrow
							// with the same compounded damage. This happens only on repeat
							// targets, never on the first shot.
							BulletManager.createArrow(tower.getCenterX(), tower.getCenterY(), enemy, lastDamage,0.05f); 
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

	public ShotEnemies getShotEnemies(){
		return shotEnemies;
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
