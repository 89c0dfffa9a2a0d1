/*
 * Pulsing, rotating area-of-effect circle sized to a tower's attack radius. init creates the image
 * around the tower's tile and starts an endlessly repeating tween timeline on the play screen's
 * shared tween manager. update and draw do nothing until init has run.
 */
package tower;

import assets.ResourceLoaders;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import engine.resource.ResourceManager;
import engine.utils.SpriteAccessor;
import engine.utils.Updatable;

import screen.PlayScreen;

public class MagicCircleEffect implements Updatable{
	Image imgMagicCircle;	
		
	float timeCount = 0;

	public void init(Tower tower){
		Texture tex = ResourceManager.get(ResourceLoaders.TX_AOE_CIRCLE,
				Texture.class);
		imgMagicCircle = new Image(tex);
		// The image spans the radius on each side of the tile center. With radius 80, it is 160 by
		// 160, placed 80 left of and below the center, and its rotation origin is at its middle.
		imgMagicCircle.setSize(tower.getTowerAttributes().getRadius()*2, tower.getTowerAttributes().getRadius()*2);
		imgMagicCircle.setPosition(tower.getStandingTileMap().getCenterX()- tower.getTowerAttributes().getRadius(), tower.getStandingTileMap().getCenterY() - tower.getTowerAttributes().getRadius());
		// Starts fully transparent; the alpha tweens fade it in.
		imgMagicCircle.setColor(1, 1, 1, 0);
		imgMagicCircle.setOrigin(tower.getTowerAttributes().getRadius(), tower.getTowerAttributes().getRadius());
		
		float duration = 1.0f;
		Color color = Color.WHITE;
		// In each one-second cycle, alpha rises to 0.2 over the first half and falls to 0 over the
		// second, while the circle turns a full 360 degrees. The repeat restarts the cycle with no
		// gap.
		Timeline.createParallel()
				.beginParallel()
					.push(Tween.to(imgMagicCircle, SpriteAccessor.ALPHA, duration/2f).target(0.2f))
					.push(Tween.to(imgMagicCircle, SpriteAccessor.ALPHA, duration).target(0f).delay(duration/2f))
					.push(Tween.to(imgMagicCircle, SpriteAccessor.ROTATION, duration).target(360))
					.push(Tween.to(imgMagicCircle, SpriteAccessor.COLOR, duration/2f).target(color.r, color.g, color.b))
					.push(Tween.to(imgMagicCircle, SpriteAccessor.COLOR, duration).target(1f, 1f, 1f).delay(duration/2f))
				.repeat(Tween.INFINITY, 0)
				.start(PlayScreen.tweenManager);
	}
	
	public void resetTimeCount(){
		timeCount = 0f;
	}
	
	@Override
	public void update(float delta) {
		timeCount += delta;
		if (imgMagicCircle != null)
			imgMagicCircle.act(delta);
	}

	public void draw(SpriteBatch batch){
		// Saves the batch color and restores it afterwards, so the image's tint does not carry
		// into later draws.
		Color color = batch.getColor();
		
		if (imgMagicCircle != null)
			imgMagicCircle.draw(batch, 1.0f);
		
		batch.setColor(color);
	}
	
}
