/*
 * Slows an enemy for a time and shows the slow. A partial slow draws a mud image under the enemy,
 * while a 100 percent slow draws an ice image and tints the enemy blue. slow sets the state, and
 * update follows the enemy and counts down. reset ends the effect and restores the normal tint.
 */
package effect;

import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import enemy.Enemy;

import engine.actor.Image;
import engine.graphics2d.Drawable;
import engine.resource.ResourceManager;
import engine.utils.Resetable;
import engine.utils.Updatable;

public class Freezing extends Image implements Updatable, Resetable, Drawable {
	
	private Image imgIce;
	
	public float duration = 0;
	public int slowPercent = 0;
	private boolean active = false;
	
	private Enemy enemy;

	public Freezing(Enemy enemy) {
		super(ResourceManager.get(ResourceLoaders.TA_EFFECT_BLEEDING_SLOW, TextureAtlas.class).findRegion("mud"));
		
		initIce();
		
		resize(0.5f);
		this.enemy = enemy;
	}
	
	private void initIce() {
		imgIce = new Image(ResourceManager
				.get(ResourceLoaders.TA_EFFECT, TextureAtlas.class).findRegion("freezemine"));
		
		imgIce.resize(0.45f);
	}

	@Override
	public void update(float delta) {
		if(active) {
			duration -= delta;
			// The mud image sits 5 units right of center, vertically centered on the enemy's sort
			// Y.
			setPosition(enemy.getCenterX() - getWidth()/2f + 5, enemy.getSortY() - getHeight()/2f);
			
			if(slowPercent == 100) {
				enemy.setColor(0, 0, 1, 0.65f);
				
				imgIce.act(delta);
				
			}
		
			if(duration <= 0) reset();
		}
	}
	
	public void slow(float dur, int slowPercent) {	
		active = true;		
		
		// Only a stronger slow replaces the duration and percent. A weaker one keeps the remaining
		// time of the current one. The ice is placed where the enemy stands at this moment and
		// does not follow it afterwards.
		if(slowPercent > this.slowPercent) { 
			duration = dur;
			this.slowPercent = slowPercent;
			
			if(slowPercent == 100) {
				imgIce.setCenterX(enemy.getCenterX());
				imgIce.setY(enemy.getSortY() - 4);
			}
			
		}
	}
	
	public float getSlowDegree() {
		// Converts the percent into a speed factor: 30 gives 0.7, and 100 gives 0.
		return (100 - slowPercent) / 100f;
	}
	
	@Override
	public void reset() {
		// Only a full freeze changed the enemy's color, so only that case restores white.
		if(slowPercent == 100) enemy.setColor(Color.WHITE);
			
		slowPercent = 0;
		
		active = false;
	}
	
	@Override
	public void draw(SpriteBatch batch) {
		if(active && !enemy.isDefeated()) {
			if(slowPercent != 100) {
				super.draw(batch, 1);
			}
			else {
				imgIce.draw(batch, 1);
			}
		}
	}
	
	public boolean isFreezingByMine() {
		return active && slowPercent == 100;
	}
	

}
