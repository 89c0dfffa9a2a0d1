/*
 * An enemy that periodically spawns others while it walks. Five seconds after each cycle starts,
 * it plays a one-pass birth animation. It then spawns two runners, each an Imp or a Wyvern chosen
 * at random. After that it returns to its walk animation and restarts the timer. A particle burst
 * marks the first spawn of each cycle.
 */
package enemy;

import assets.FramesGenerator;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;

import engine.utils.MathUtils2;

import manager.EnemyGenerator;

public class Carrier extends Enemy {
	
	static final int bornImpAnchorTime = 5;
	static final byte impAmount = 2;
	float timeCount;
	byte bornCount = 0;
	boolean isDropEggs = false;
	ParticleEffect particleEffect;
	
	public Carrier() {
		super(FramesGenerator.getEnemyWalkTextureRegion(12));
		particleEffect =  new ParticleEffect();
	}
	
	@Override
	protected void privateInit() {
		
	}
	
	private void loadParticleEffect() {
		// The file is read at the first spawn only; later cycles start the same effect again.
		if(particleEffect.getEmitters().size == 0)
			particleEffect.load(Gdx.files.internal("data/Particles/imp-born.p")
					, Gdx.files.internal("data/Particles"));
		particleEffect.setPosition(getCenterX(), getCenterY() - 15);
		particleEffect.start();
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);
		
		// Spawning and the particle effect only advance while the enemy has both a standing tile
		// map and an end tile map.
		if(getStadingTileMap() != null && getEndTileMap() != null) {
			countTimeToBornImp(delta);
			
			particleEffect.update(delta);
		}
	}

	private void countTimeToBornImp(float delta) {
		timeCount += delta;
		
		// While defeated, no spawning or animation switch happens, though the timer keeps growing.
		if(timeCount >= bornImpAnchorTime && !isDefeated()) {
			if(bornCount < impAmount) {
				if(!isDropEggs) runBornAnimation();
				else {
					
					if(isAnimationFinished()) {
						
						// The particle burst is started only for the first spawn of each cycle.
						if(bornCount == 0) loadParticleEffect();
						
						// Setting the timer to 4.7 makes the next spawn, or the return to walking
						// after the second spawn, come 0.3 seconds later. isDropEggs stays true,
						// so the birth animation is not replayed between the two spawns.
						timeCount = bornImpAnchorTime - 0.3f;
						bornImp();
						bornCount++;
					}
				}
			}
			else {
				timeCount = 0;
				bornCount = 0;
				runNormalAnimation();
			}
		}
	}

	private void runNormalAnimation() {
		setKeyFrames(FramesGenerator.getEnemyWalkTextureRegion(12));
		
		resetFrame();
		privateInit();
		setPlayMode(2);
		isDropEggs = false;
	}
	
	private void bornImp() {
		// The position is captured now, so the delayed spawn uses where the carrier stood at this
		// moment even if it has moved since. The new runner starts on the tile containing that
		// point and heads for the carrier's end tile.
		final float x = getCenterX(), y = getCenterY();
		
		// spawn the new enemy after a 1s delay
		Tween.call(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {

				Enemy enemy = enemyManager.getEnemyGenerator().generateRunner(enemyManager.getEnemyGenerator()
				.getTileMapManager().getTileMapContainPoint(x, y), getEndTileMap()
				, EnemyGenerator.transformClassToId(MathUtils2.isRandomWithPercent(50) ? Imp.class : Wyvern.class));
				
				// Each spawned runner is shifted vertically by a random amount from -10 to 5.
				enemy.translateY(MathUtils.random(-10, 5));
			}
		})
		.delay(1)
		.start(tweenManager);
	}
	
	@Override
	public int getLayer() {
		return 2;
	}
	
	@Override
	public void adjustImageForDieFrames() {
		privateInit();
	}
	
	@Override
	public void reset() {
		super.reset();
		
		timeCount = 0;
		bornCount = 0;
		isDropEggs = false;
		
	}

	public void runBornAnimation() {
		setKeyFrames(FramesGenerator.getCarrierBornAnimation());
		
		resetFrame();
		privateInit();
		setPlayMode(0);
		isDropEggs = true;
	}
	
	@Override
	public void draw(SpriteBatch batch) {
		super.draw(batch);
		// The burst is drawn only until the particle effect completes.
		if(!particleEffect.isComplete()) particleEffect.draw(batch);
	}

}
