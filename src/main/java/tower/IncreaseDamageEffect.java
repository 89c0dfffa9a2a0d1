/*
 * Timed damage bonus for one tower. active stores a percent and restarts a half-second window,
 * update advances the window and clears the percent once it has passed, and getIncreasePercent
 * reports the current value, which is zero when inactive.
 */
package tower;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import engine.utils.Updatable;

public class IncreaseDamageEffect implements Updatable{
	
	private static float aliveDuration = 0.5f;
	
	private boolean isActive = false;
	private int increasePercent = 0;
	private float timeCount = 0;
	private Tower tower;
	
	public IncreaseDamageEffect(Tower tower){
		this.tower = tower;
	}
	
	/**
	 * Calling this again while the effect is active restarts the window and overwrites the
	 * percent; it does not add to it.
	 */
	public void active(int increasePercent){
		isActive = true;
		setIncreasePercent(increasePercent);
		resetTimeCount();
	}
	
	private void resetTimeCount(){
		timeCount = 0;
	}
	
	private void setIncreasePercent(int increasePercent){
		this.increasePercent = increasePercent;
	}
	
	public int getIncreasePercent(){
		return increasePercent;
	}
	
	
	@Override
	public void update(float delta) {
		if(isActive == true){
			timeCount += delta;
			if(timeCount > aliveDuration){
				isActive = false;
				increasePercent = 0;
			}
		}
	}

	public void draw(SpriteBatch batch){
		if(isActive){
			Color color = batch.getColor();

			batch.setColor(color);
		}

	}
		
}
