/*
 * Support aura that has no idle phase: reset starts the tower at once in play mode 2. Each update
 * advances the animation and the magic circle, then applies the effect chosen by tower code. Every
 * branch re-activates the damage (25) and attack-speed (50) effects on nearby towers each frame,
 * and the higher codes also slow enemies or break their armor inside the circle. Codes outside the
 * switch only animate.
 */
package quanefen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import enemy.Enemy;

import engine.graphics2d.Drawable;

import java.util.ArrayList;

import tower.MagicCircleEffect;
import tower.Tower;

public class FHPraying implements QuaneFen, Drawable {
	Tower tower;
	public MagicCircleEffect magicCircleEffect = new MagicCircleEffect();

	public void reset(Tower tower) {
		this.tower = tower;
		// The tower is started here rather than in update because update never stops it.
		tower.start();
		tower.setPlayMode(2);
		magicCircleEffect.resetTimeCount();
	}

	@Override
	public void update(float delta) {
		tower.animate(delta);
		magicCircleEffect.update(delta);
		// Codes 4 and 41 share the buff-only branch. Codes 411 and 4111 add armor breaks of 20%
		// and 40%. Codes 412 and 4121 add a 0.5 slow with 30 and 60 as the second argument.
		switch (tower.getTowerCode()) {
		case 4:
			prayWithCode4();
			break;
		case 41:
			prayWithCode4();
			break;
		case 411:
			prayWithCode411();
			break;
		case 412:
			prayWithCode412();
			break;
		case 4111:
			prayWithCode4111();	
			break;
		case 4121:
			prayWithCode4121();	
			break;
		}

	}

	private void prayWithCode4121() {
		ArrayList<Tower> towers = tower.getTowerManager().getListTower();
		for (Tower friendTower : towers) {
			// Towers of type 4 never receive these buffs.
			if (tower.getFightableCircle().contains(friendTower.getCenterX(),
					friendTower.getCenterY())
					&& !friendTower.isBelongTowerType(4)) {
				friendTower.getTowerEffect().increaseDamageEffect.active(25);
				friendTower.getTowerEffect().increaseAttackSpeedEffect.active(50);
			}                
		}
		ArrayList<Enemy> enemies = tower.getEnemyList();
		for (Enemy enemy : enemies) {
			if (tower.getFightableCircle().contains(enemy.getCenterX(),
					enemy.getCenterY())){
					enemy.slow(0.5f, 60);
			}
		}
	}

	private void prayWithCode412() {
		ArrayList<Tower> towers = tower.getTowerManager().getListTower();
		for (Tower friendTower : towers) {
			if (tower.getFightableCircle().contains(friendTower.getCenterX(),
					friendTower.getCenterY())
					&& !friendTower.isBelongTowerType(4)) {
				friendTower.getTowerEffect().increaseDamageEffect.active(25);
				friendTower.getTowerEffect().increaseAttackSpeedEffect.active(50);
			}                
		}
		ArrayList<Enemy> enemies = tower.getEnemyList();
		for (Enemy enemy : enemies) {
			if (tower.getFightableCircle().contains(enemy.getCenterX(),
					enemy.getCenterY())){
					enemy.slow(0.5f, 30);
			}
		}
	}

	private void prayWithCode4111() {
		ArrayList<Tower> towers = tower.getTowerManager().getListTower();
		for (Tower friendTower : towers) {
			if (tower.getFightableCircle().contains(friendTower.getCenterX(),
					friendTower.getCenterY())
					&& !friendTower.isBelongTowerType(4)) {
				friendTower.getTowerEffect().increaseDamageEffect.active(25);
				friendTower.getTowerEffect().increaseAttackSpeedEffect.active(50);
			}                
		}
		ArrayList<Enemy> enemies = tower.getEnemyList();
		for (Enemy enemy : enemies) {
			if (tower.getFightableCircle().contains(enemy.getCenterX(),
					enemy.getCenterY())){
					// The armor break is 40% of the enemy's armor, rounded; armor 13 gives 13 *
					// 0.4 = 5.2, which rounds to 5.
					int armorBreak = Math.round(enemy.getEnemyAttributes().amor * 0.4f);
					enemy.breakArmor(armorBreak, 0.5f);
			}
		}
	}

	private void prayWithCode4() {
		ArrayList<Tower> towers = tower.getTowerManager().getListTower();
		for (Tower friendTower : towers) {
			if (tower.getFightableCircle().contains(friendTower.getCenterX(),
					friendTower.getCenterY())
					&& !friendTower.isBelongTowerType(4)) {
				friendTower.getTowerEffect().increaseDamageEffect.active(25);
				friendTower.getTowerEffect().increaseAttackSpeedEffect.active(50);
			}                
		}
	}

	private void prayWithCode411() {
		ArrayList<Tower> towers = tower.getTowerManager().getListTower();
		for (Tower friendTower : towers) {
			if (tower.getFightableCircle().contains(friendTower.getCenterX(),
					friendTower.getCenterY())
					&& !friendTower.isBelongTowerType(4)) {
				friendTower.getTowerEffect().increaseDamageEffect.active(25);
				friendTower.getTowerEffect().increaseAttackSpeedEffect.active(50);
			}                
		}
		ArrayList<Enemy> enemies = tower.getEnemyList();
		for (Enemy enemy : enemies) {
			if (tower.getFightableCircle().contains(enemy.getCenterX(),
					enemy.getCenterY())){
					// This break is 20%, rounded; armor 13 gives 2.6, which rounds to 3.
					int armorBreak = Math.round(enemy.getEnemyAttributes().amor * 0.2f);
					enemy.breakArmor(armorBreak, 0.5f);
			}
		}
	} 
	@Override
	public void draw(SpriteBatch batch) {
		// Draws only the magic circle effect, whose timer is advanced in update.
		magicCircleEffect.draw(batch);
	}
}
