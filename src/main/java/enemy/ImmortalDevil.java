/*
 * Enemy that summons waves of UndeadWorm runners along its own route while it has both a standing
 * and an end tile map. A timer counts up to ten seconds. The first summon of a wave switches to a
 * call-worm animation that plays once and starts a particle effect at its center. Further worms
 * then follow in quick steps until five are out, and the timer restarts. When the call animation
 * ends, the walk frames loop again. The particle effect is updated and drawn whenever it is
 * incomplete, whether or not the tile maps are set.
 */
package enemy;

import assets.FramesGenerator;
import assets.ResourceLoaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;

import manager.EnemyGenerator;

/**
 * Class ImmortalDevil extends {@link Enemy}, ImmortalDevil định kỳ triệu hồi
 * các {@link UndeadWorm}.
 * 
 */
public class ImmortalDevil extends Enemy {
	/**
	 * Seconds counted in timeCount before a wave starts.
	 */
	final static int bornUndeadWormAnchorTime = 10;
	float timeCount;
	final static byte undeadWormAmount = 5;
	byte bornCount = 0;
	ParticleEffect bornImpEffect = new ParticleEffect();
	boolean isRunBornAnimation = false;

	public ImmortalDevil() {
		super(FramesGenerator.getEnemyWalkTextureRegion(15));
		initBornEffect();
	}

	private void initBornEffect() {
		bornImpEffect.load(Gdx.files.internal("data/Particles/imp-born.p"),
				Gdx.files.internal("data/Particles"));
	}

	@Override
	protected void privateInit() {

	}

	@Override
	public void update(float delta) {
		super.update(delta);
		if (getStadingTileMap() != null && getEndTileMap() != null) {
			countTimeToBornUndeadWorm(delta);
			// Goes back to walking only after the one-shot call animation has finished.
			if (isRunBornAnimation && isAnimationFinished()) {
				runNormalAnimation();
			}
		}

		if (!bornImpEffect.isComplete()) {
			bornImpEffect.update(delta);
			bornImpEffect.setPosition(getCenterX(), getCenterY());
		}
	}

	private void runNormalAnimation() {
		setKeyFrames(FramesGenerator.getEnemyWalkTextureRegion(15));
		// loop play mode
		start(0.1f, 2);
		isRunBornAnimation = false;
	}

	private void countTimeToBornUndeadWorm(float delta) {
		timeCount += delta;
		if (timeCount >= bornUndeadWormAnchorTime) {
			if (bornCount < undeadWormAmount) {

				if (bornCount == 0) {
					runBornUndeadWormAnimation();
					// An effect with no emitters is loaded again before it is started.
					if (bornImpEffect.getEmitters().size == 0)
						initBornEffect();
					bornImpEffect.start();
					bornImpEffect.setPosition(getCenterX(), getCenterY());
				}

				// Setting the timer to 9.9 makes the next worm spawn once about 0.1 seconds more
				// pass, so five worms come about 0.1 seconds apart.
				timeCount = bornUndeadWormAnchorTime - 0.1f;
				bornUndeadWorm();
				bornCount++;
			} else {
				// After the fifth worm, the next time the timer reaches ten, the wave is cleared
				// and a new ten-second count begins.
				timeCount = 0;
				bornCount = 0;
			}

		}
	}

	private void runBornUndeadWormAnimation() {
		isRunBornAnimation = true;
		setKeyFrames(FramesGenerator.getFrameType1(
				ResourceLoaders.TX_EN_IMMORTAL_DEVIL_CALL_WORM, 7));
		resetFrame();
		// play once
		start(0.1f, 0);
	}

	private void bornUndeadWorm() {
		Enemy worm = enemyManager.getEnemyGenerator().generateRunner(
				getStadingTileMap(), getEndTileMap(),
				EnemyGenerator.transformClassToId(UndeadWorm.class));
		// Each worm is shifted up by a random 0 to 10 units, so worms of one wave do not lie
		// exactly on top of each other.
		worm.translateY(MathUtils.random(0, 10));
	}

	@Override
	public void draw(SpriteBatch batch) {
		super.draw(batch);
		if (!bornImpEffect.isComplete()) {
			bornImpEffect.draw(batch);
		}
	}

	@Override
	public void adjustImageForDieFrames() {
	}

	/**
	 * Freed to the pool: the counters start again, the effect's textures go, and the next summon
	 * loads it again.
	 */
	@Override
	public void reset() {
		super.reset();
		timeCount = 0;
		bornCount = 0;
		releaseEffect(bornImpEffect);
	}
}
