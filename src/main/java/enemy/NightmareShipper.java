package enemy;

import assets.FramesGenerator;

import bullet.DamageType;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import engine.utils.MathUtils2;

/**
 * Class NightmareShipper extends {@link Enemy}, dão xác sẽ có khả năng né tránh
 * sát thương kẻ địch bắn đến
 * 
 */
public class NightmareShipper extends Enemy {
	ParticleEffect avoidEffect = new ParticleEffect();
	int avoidPercent = 50;

	public NightmareShipper() {
		super(FramesGenerator.getEnemyWalkTextureRegion(14));
		initParticleEffect();
	}

	private void initParticleEffect() {
		avoidEffect
				.load(Gdx.files.internal("data/Particles/avoid.p"),
						Gdx.files.internal("data/Particles"));
	}

	@Override
	protected void privateInit() {

		// set animation
		setFrameDuration(0.15f);

	}

	@Override
	public boolean damage(float amount, DamageType damageType) {
		// Half of all hits are dodged. The effect plays instead and false is returned with no
		// damage taken.
		if (MathUtils2.isRandomWithPercent(avoidPercent)) {
			// show the avoid effect instead of taking damage
			if (avoidEffect.getEmitters().size == 0)
				initParticleEffect();
			avoidEffect.start();
			avoidEffect.setPosition(getCenterX(), getCenterY());
			return false;
		} else {
			return super.damage(amount, damageType);
		}
	}

	/**
	 * Mine damage skips the dodge roll and always lands as magic damage.
	 */
	public boolean damageFormMine(float amount) {
		return super.damage(amount, DamageType.MAGIC);
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		// Keeps the dodge effect running until it completes.
		if (!avoidEffect.isComplete()) {
			avoidEffect.update(delta);
		}
	}

	@Override
	public void draw(SpriteBatch batch) {
		super.draw(batch);
		if (!avoidEffect.isComplete()) {
			avoidEffect.draw(batch);
		}
	}

	@Override
	public void adjustImageForDieFrames() {
		privateInit();
	}

	/**
	 * Freed to the pool: the effect's textures go, and the next dodge loads it again.
	 */
	@Override
	public void reset() {
		super.reset();
		releaseEffect(avoidEffect);
	}
}
