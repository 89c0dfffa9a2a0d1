/*
 * Deals magic damage over time to an enemy while drawing a fire particle effect at its center.
 * burn starts the effect and sets the duration and the damage per hit. update deals the hits and
 * restarts the particles whenever they complete. It calls reset once the burn time reaches the
 * duration.
 */
package effect;

import bullet.DamageType;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import enemy.Enemy;

import engine.utils.Resetable;
import engine.utils.Updatable;

public class Burning implements Updatable, Resetable {
	
	int damage;
	
	private ParticleEffect particleEffect; 

	float damageTimeCount = 0;
	float burnTimeCount = 0;
	boolean active = false;
	float duration = 0;
	
	Enemy enemy;
	
	public Burning(Enemy enemy) {
		initParticleEffect();
		this.enemy = enemy;
	}

	public void burn(float duration, int damage) {
		particleEffect.start();
		active = true;
		burnTimeCount = 0;
		this.duration = duration;
		this.damage = damage;
	}
	
	public void draw(SpriteBatch batch) {
		if(active && !enemy.isDefeated()) {
			particleEffect.draw(batch);
		}
	}
	
	private void initParticleEffect() {
		particleEffect = new ParticleEffect();
		particleEffect.load(Gdx.files.internal("data/Particles/burning.p")
				, Gdx.files.internal("data/Particles"));
		
		// Keeps the effect off screen until the first update moves it onto the enemy.
		particleEffect.setPosition(-1000, -1000);
	}

	@Override
	public void reset() {
		active = false;
		damageTimeCount = 0;
		burnTimeCount = 0;
		damage = 0;
	}
	
	@Override
	public void update(float delta) {
		
		if(active) {
			// A hit lands when the damage timer is zero: on the first update and again each time
			// the timer passes one second and is cleared. A hit in an update comes before the
			// duration check, so duration 3 gives roughly four hits. burn does not clear this
			// timer.
			if(damageTimeCount >= 1) {
				damageTimeCount = 0;
			}
			
			if(damageTimeCount == 0) enemy.damage(damage, DamageType.MAGIC);
			
			particleEffect.setPosition(enemy.getCenterX(), enemy.getCenterY());
			if(particleEffect.isComplete()) particleEffect.reset();
			
				
				if(burnTimeCount >= duration) reset();
				else {
					damageTimeCount += delta;
					burnTimeCount += delta;
					particleEffect.update(delta);
				}
		}
		
	}
	
}
