/*
 * Makes an enemy fade out for a while. active arms the timer, and each update while armed sets
 * half alpha and the invisible flag; once time passes duration, reset clears the timer and the
 * enemy returns to opaque white.
 */
package manager;

import com.badlogic.gdx.graphics.Color;

import enemy.Enemy;

import engine.utils.Resetable;
import engine.utils.Updatable;

public class Invisible implements Updatable,Resetable {
	boolean isActive;
	float alpha = 0.5f;
	float timeCount = 0;
	float duration;
	private Enemy enemy;

	public Invisible(Enemy enemy) {
		this.enemy =enemy;
	}

	public void active(float duration) {
		this.isActive = true;
		this.timeCount = 0;
		this.duration = duration;
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}
	@Override
	public void update(float delta) {
		if (isActive) {
			timeCount += delta;
			// lam mo enemy
			enemy.setColor(1f,1f,1f, alpha);
			enemy.setInvisible(true);
			// The test is strict: with duration 2 and steps of 0.5, the effect is still on at 2.0
			// and ends at 2.5.
			if (timeCount > duration) {
				reset();
				enemy.setInvisible(false);
				enemy.setColor(Color.WHITE);
			}
		}
	}

	@Override
	public void reset() {
		isActive = false;
		timeCount = 0;
	}
}
