/*
 * Plays a bleeding animation once over an enemy. setBleeding(true) restarts it from the first
 * frame, and update hides it again once the animation finishes.
 */
package effect;

import assets.FramesGenerator;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import enemy.Enemy;

import engine.graphics2d.Drawable;
import engine.graphics2d.SpriteA;
import engine.utils.Resetable;
import engine.utils.Updatable;

public class Bleeding extends SpriteA implements Updatable, Drawable, Resetable {
	
	float stateTime = 0f;
	boolean isBleeding = false;
	
	int WIDTH = 87;
	int HEIGHT = 84;
	
	Enemy enemy;

	public Bleeding(Enemy enemy) {
		super(FramesGenerator.getBleedingTextureRegions());
		setFrameDuration(0.1f);
		
		setScale(0.5f);
		
		this.enemy = enemy;
	}
	
	@Override
	public void draw(SpriteBatch batch) {
		if(isBleeding) super.draw(batch);
	}
	
	@Override
	public void update(float delta) {
		if(isAnimationFinished()) {
			setBleeding(false);
		}
		else {
			// Centers the sprite on the enemy using fixed half sizes, 87/2 = 43 and 84/2 = 42 by
			// integer division.
			setPosition(enemy.getCenterX() - WIDTH/2, enemy.getCenterY() - HEIGHT/2);
		}
		
		super.update(delta);
	}
	
	public void setBleeding(boolean isBleeding) {
		this.isBleeding = isBleeding;
		resetFrame();
		if(isBleeding) start();
	}

}
