/*
 * Timed speed bonus for one tower, shown by a looping buff animation above its tile. active sets
 * the percent, restarts a half-second window and places the animation. update advances both and
 * drops the percent to zero once the window has passed. draw renders the animation only while the
 * effect is active.
 */
package tower;

import assets.FramesGenerator;
import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import engine.graphics2d.SpriteA;
import engine.utils.Updatable;

public class IncreaseSpeedEffect implements Updatable{
	
	private static float aliveDuration = 0.5f;
	
	private SpriteA animation;
	private boolean isActive = false;
	private int increasePercent = 0;
	private float timeCount = 0;
	private Tower tower;
	
	public IncreaseSpeedEffect(Tower tower){
		this.tower = tower;
		
		initAnimation();
	}
	
	private void initAnimation() {
		animation = new SpriteA(FramesGenerator.getFrameType1(ResourceLoaders.TX_TOWER_SOUL_BUFF_EFFECT, 6));
		animation.resize(0.35f);
	}

	public void active(int increasePercent){
		float deltaY = 0.0f;
		// Tower types 1 and 3 raise the animation by 5 units; every other type uses only the base
		// offset of 15 above the tile's bottom edge.
		if (tower.isBelongTowerType(1) || tower.isBelongTowerType(3)) {
			deltaY = 5.0f;
		}
		
		isActive = true;
		setIncreasePercent(increasePercent);
		resetTimeCount();
		
		animation.start(0.1f, 2);
		animation.setCenterX(tower.getStandingTileMap().getCenterX());
		animation.setCenterY(tower.getStandingTileMap().getY() + 15 + deltaY);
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
			animation.update(delta);
			timeCount += delta;
			// The comparison is strict, so the effect ends on the first update where the
			// accumulated time exceeds 0.5 seconds.
			if(timeCount > aliveDuration){
				isActive = false;
				increasePercent = 0;
			}
		}
	}

	public void draw(SpriteBatch batch){
		if(isActive){
			Color color = batch.getColor();

			animation.draw(batch);
			batch.setColor(color);
		}

	}
	
	
}
