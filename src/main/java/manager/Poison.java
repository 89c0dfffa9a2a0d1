/*
 * Applies damage over time plus a slow. poison arms the effect; while active, update counts down
 * duration, tints the enemy green and deals magic damage once per full second. When duration runs
 * out, reset restores white and clears the slow.
 */
package manager;

import bullet.DamageType;

import com.badlogic.gdx.graphics.Color;

import enemy.Enemy;

import engine.utils.Updatable;

public class Poison implements Updatable {
	private float timeCount;
	public float duration = 0;
	public int slowPercent = 0;
	public float damage;
	private boolean active = false;
	private Enemy enemy;

	public Poison(Enemy enemy) {
		this.enemy = enemy;
	}

	@Override
	public void update(float delta) {
		if (active) {
			timeCount += delta;
			duration -= delta;
			// doi mau sang xanh
			enemy.setColor(Color.GREEN);
			if (timeCount >= 1f){
				timeCount =0;
				// gay sat thuong phep moi giay
				enemy.damage(damage,DamageType.MAGIC);
			}
			// Example: dur 2.5 gives ticks at 1s and 2s, then ends at 2.5 with no third tick.
			if (duration <= 0) {
				reset();
			}
		}
	}

	public boolean isActive() {
		return active;
	}

	public void poison(float dur, int slowPercent, float damage) {
		active = true;
		duration = dur;
		this.damage = damage;
		this.slowPercent = slowPercent;
	}

	// he so toc do con lai sau khi bi lam cham
	public float getSlowDegree() {
		// Fraction of speed left: slowPercent 30 gives 0.7, and 0 gives 1.0.
		return (100 - slowPercent) / 100.0f;
	}

	public void reset() {
		enemy.setColor(Color.WHITE);
		slowPercent = 0;
		active = false;
	}

}
