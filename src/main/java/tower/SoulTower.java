/*
 * Tower whose forms 411, 4111, 412 and 4121 gain an extra looping effect sprite over their tile.
 * upgrade builds the sprite for those codes and update advances it. The back or front draw layer
 * renders it depending on the code: the weak effect behind the tower, the freeze effect in front
 * of it.
 */
package tower;

import assets.FramesGenerator;
import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import engine.graphics2d.SpriteA;

public class SoulTower extends Tower {
	
	SpriteA effect;
	
	public SoulTower(int towerCode) {
		super(towerCode);
	}
	
	@Override
	public void upgrade(int towerCode) {
		super.upgrade(towerCode);
		
		// This runs after super.upgrade because initEffect reads the code through getTowerCode
		// rather than from this parameter.
		if (towerCode == 411 || towerCode == 412
		 || towerCode == 4111 || towerCode == 4121) {
			initEffect();
		}
	}
	
	private void initEffect(){
		switch (getTowerCode()) {
		case 411:
		case 4111:
			effect = new SpriteA(FramesGenerator.getFrameType1(ResourceLoaders.TX_TOWER_SOUL_WEAK_EFFECT, 6));
			// The weak effect sits 2 units left of and 10 above the tile center at half scale; the
			// freeze effect sits 20 above center at 0.4 scale.
			effect.setCenterX(getStandingTileMap().getCenterX() - 2);
			effect.setCenterY(getStandingTileMap().getCenterY() + 10);
			effect.setScale(0.5f);
			break;
			
		case 412:
		case 4121:
			effect = new SpriteA(FramesGenerator.getFrameType1(ResourceLoaders.TX_TOWER_SOUL_FREEZE_EFFECT, 4));
			effect.setCenterX(getStandingTileMap().getCenterX());
			effect.setCenterY(getStandingTileMap().getCenterY() + 20);
			effect.setScale(0.4f);
			break;
		}
		
		effect.start(0.1f, 2);
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);
		int towerCode = getTowerCode();
		if (towerCode == 411 || towerCode == 412
		 || towerCode == 4111 || towerCode == 4121) {
			effect.update(delta);
		}		
	}
	
	@Override
	protected void drawInBackLayer(SpriteBatch batch) {
		super.drawInBackLayer(batch);
		
		switch (getTowerCode()) {
		case 411:
		case 4111:
			effect.draw(batch);
			break;
		}
	}
	
	@Override
	protected void drawInFrontLayer(SpriteBatch batch) {
		super.drawInFrontLayer(batch);
		
		switch (getTowerCode()) {
		case 412:
		case 4121:
			effect.draw(batch);
			break;
		}
	}

}
