/*
 * Lowers an enemy's armor for a limited time and shows an animation above the enemy while the
 * effect lasts. active records the reduction, and getDecreasedArmor exposes it. update counts the
 * duration down each frame and keeps the animation over the enemy. When the time runs out, update
 * calls reset, which zeroes the reduction and hides the animation.
 */
package effect;

import assets.FramesGenerator;
import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import enemy.Enemy;

import engine.graphics2d.Drawable;
import engine.graphics2d.SpriteA;
import engine.utils.Resetable;
import engine.utils.Updatable;

public class ArmorBreaking implements Updatable, Drawable, Resetable {
	
	SpriteA animation;
	float duration;
	
	boolean isActive = false;
	int decreasedArmor = 0;
	
	Enemy enemy;
	
	public ArmorBreaking(Enemy enemy) {
		this.enemy = enemy;
		initAnimation();
		setTweenToImg();
	}

	private void initAnimation() {
		animation = new SpriteA(FramesGenerator.getFrameType1(ResourceLoaders.TX_TOWER_SOUL_WEAK_EFFECT, 6));
		
		animation.resize(0.3f);
	}
	
	/**
	 * Only a larger reduction replaces the current one and its duration. A weaker or equal one
	 * leaves both unchanged: with 5 active, a call with 3 keeps 5 and its remaining time, but the
	 * effect is still marked active.
	 */
	public void active(int decreasedArmor, float duration) {
		if(decreasedArmor > this.decreasedArmor) {
			this.decreasedArmor = decreasedArmor;
			this.duration = duration;	
		}
		
		isActive = true;
	}
	
	private void setTweenToImg() {
		animation.start(0.1f, 2);
	}
	
	@Override
	public void reset() {
		decreasedArmor = 0;
		isActive = false;		
	}

	@Override
	public void draw(SpriteBatch batch) {
		if(isActive) {
			animation.draw(batch);
			batch.setColor(Color.WHITE);
		}
	}
	
	public int getDecreasedArmor() {
		return decreasedArmor;
	}

	@Override
	public void update(float delta) {
		if(isActive) {
			duration -= delta;
			
			animation.update(delta);
			animation.setCenterX(enemy.getCenterX());
			animation.setCenterY(enemy.getY() + 15);
			
			if(duration <= 0) reset();
		}
	}

}
