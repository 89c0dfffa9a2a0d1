/*
 * Tower that draws an energy-ball animation above its own sprite, choosing the ball frames by
 * tower code and rebuilding them on upgrade. The ball is shown and advanced only on the first and
 * last frames of the tower's own animation.
 */
package tower;

import assets.FramesGenerator;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import engine.graphics2d.SpriteA;

import map.TileMap;

public class MageTower extends Tower {
	SpriteA aniEnergyBall = new SpriteA();
	
	public MageTower(int towerCode) {
		super(towerCode);
		
		initEnergyBallAnimation(towerCode);
	}
	
	@Override
	public void upgrade(int towerCode) {
		super.upgrade(towerCode);
		
		initEnergyBallAnimation(towerCode);
		// Re-applying the same tile moves the ball back over it, because initEnergyBallAnimation
		// has just parked it off screen.
		setStandingTileMap(getStandingTileMap());
	}
	
	/**
	 * Codes 3, 31, 312 and 3121 use ball set 0, and code 3111 uses set 1. Any other code leaves
	 * the frames unchanged. The ball is then parked at (-100, -100) until a tile places it.
	 */
	private void initEnergyBallAnimation(int towerCode) {
		switch (towerCode) {
		case 3:
		case 31:
		case 312:
		case 3121:
			aniEnergyBall.setKeyFrames(FramesGenerator.getEnergyBallAnimation(0));
			aniEnergyBall.start(0.1f, 2);
			aniEnergyBall.resize(0.4f);
			break;
			
		case 3111:
			aniEnergyBall.setKeyFrames(FramesGenerator.getEnergyBallAnimation(1));
			aniEnergyBall.start(0.1f, 2);
			aniEnergyBall.resize(0.4f);
			break;
		}
		
		aniEnergyBall.setPosition(-100, -100);
	}
	
	@Override
	public void setStandingTileMap(TileMap standingTileMap) {
		super.setStandingTileMap(standingTileMap);
		
		// Centers the ball horizontally on the tile, shifted 1 unit right, and puts it 30 units
		// above the tile's bottom.
		aniEnergyBall.setPosition(standingTileMap.getCenterX() - aniEnergyBall.getWidth()/2 + 1,
								  standingTileMap.getY() + 30);
	}
	
	@Override
	public void draw(SpriteBatch batch) {
		super.draw(batch);
		
		if (getFrameNumber() == 0 || getFrameNumber() == getFrames().length-1) {
			aniEnergyBall.draw(batch);
		}
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);
		
		if (getFrameNumber() == 0 || getFrameNumber() == getFrames().length-1) {
			aniEnergyBall.update(delta);
		}
	}

}
