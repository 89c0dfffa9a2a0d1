/*
 * Shows a stun animation above an enemy for a set time. active restarts the animation and replaces
 * the remaining duration instead of keeping the longer one. update follows the enemy, counts down
 * and calls reset at zero. isActive reports whether the stun is running.
 */
package effect;

import assets.FramesGenerator;
import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import enemy.Enemy;

import engine.graphics2d.Drawable;
import engine.graphics2d.SpriteA;
import engine.utils.Resetable;
import engine.utils.Updatable;

public class Stunning extends SpriteA implements Updatable, Drawable, Resetable {
	
	public float duration = 0;
	private boolean active = false;
	
	private Enemy enemy;
	
	public Stunning(Enemy enemy) {
		super(FramesGenerator.getFrameType1(ResourceLoaders.TX_STUN, 4));
		
		resize(0.3f);

		duration = 0;
		
		this.enemy = enemy;
	}
	
	public void active(float duration) {
		active = true;
		
		start(0.1f, 2);
		
		this.duration = duration;
	}
	
	@Override
	public void update(float delta) {
		if(active) {
			super.update(delta);
			
			duration -= delta;
			// Sits 32 units above the enemy's sort Y rather than at its center.
			setCenter(enemy.getCenterX(), enemy.getSortY() + 32);
		
			if(duration <= 0)  reset();
		}
	}
	
	public void setCenter(float centerX, float centerY) {
		setCenterX(centerX);
		setCenterY(centerY);
	}

	@Override
	public void draw(SpriteBatch batch) {
		if(active)super.draw(batch);
	}

	@Override
	public void reset() {	
		active = false;
		duration = 0;
	}

	public boolean isActive() {
		return active;
	}

}
