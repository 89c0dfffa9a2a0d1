/*
 * Skill that, when switched on, spends its cooldown and mana, makes each Ghost in the shared enemy
 * list visible and white, and raises the global Flag.isTimeStopping; onUpdate then adds up active
 * time and lowers the flag once TIME_STOPPING_DURATION is reached.
 */
package skill;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import enemy.Enemy;
import enemy.Ghost;

import java.util.ArrayList;

import manager.GameAttributeManager;

import utils.Flag;

public class TimeStopping extends Skill{
	/**
	 * Separate from Skill's private cooldown timer: this one counts active time upward from zero.
	 */
	float timeCount;
	boolean isActive=false;
	private ArrayList<Enemy> enemies_;
	public TimeStopping(ArrayList<Enemy> enemies) {
		initImage();
		enemies_=enemies;
	}

	private void initImage() {
		
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;

		if (isActive) {
			super.active();
			
			for(Enemy enemy:enemies_){
				if(enemy instanceof Ghost){
						enemy.setInvisible(false);
						enemy.setColor(Color.WHITE);
				}
			}
			Flag.isTimeStopping=true;
		}
	}
	@Override
	public void draw(SpriteBatch batch) {
		
	}

	@Override
	protected int setCoolDown() {
		return GameAttributeManager.TIME_STOPPING_COOLDOWN;
	}

	@Override
	protected int setManaNeed() {
		return 70;
	}
	@Override
	void onUpdate(float dt) {
		if (isActive) {
			timeCount += dt;
			if (timeCount >= GameAttributeManager.TIME_STOPPING_DURATION) {
				// Reset so the next activation measures its duration from zero again.
				timeCount = 0;
				isActive = false;
				Flag.isTimeStopping=false;
			}
		}
	}
}
