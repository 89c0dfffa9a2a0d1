/*
 * Enemy in layer 2 that heals itself every update while it is not defeated, by 5 percent of its
 * base health per second, capped at base health. A looping heal sprite follows its center each
 * frame and is drawn only while it is hurt and alive.
 */
package enemy;

import assets.FramesGenerator;
import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import engine.graphics2d.SpriteA;
import engine.resource.ResourceManager;

/**
 * Class Wyvern extends {@link Enemy}, Wyvern có khả năng tự hồi máu
 * 
 */
public class Wyvern extends Enemy {
	SpriteA aniHeal;
	float healhAdding;
	float timeCount;
	final float healPercent = 0.05f;

	public Wyvern() {
		super(FramesGenerator.getEnemyWalkTextureRegion(10));
		initHealAnimation();
	}

	private void initHealAnimation() {
		TextureAtlas atlas = ResourceManager.get(ResourceLoaders.TA_EFFECT_HEAL,
				TextureAtlas.class);

		TextureRegion[] regions = new TextureRegion[5];
		// The atlas regions are looked up by the names "1" to "5" and stored at indexes 0 to 4.
		for (int i = 1; i <= 5; i++)
			regions[i - 1] = atlas.findRegion(i + "");
		aniHeal = new SpriteA(regions);
		// loop play mode
		aniHeal.start(0.1f, 2);
		aniHeal.resize(0.8f);
	}

	@Override
	protected void privateInit() {
		setAdjY(-15f);
		// set animation
		setFrameDuration(.15f);

		healhAdding = getEnemyAttributes().baseHeath * healPercent;
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		aniHeal.update(delta);
		aniHeal.setCenterX(getCenterX());
		aniHeal.setCenterY(getCenterY());

		if (!isDefeated()) {
			healMySelf(delta);
		}
	}

	private void healMySelf(float delta) {
		timeCount += delta;
		healhAdding = getEnemyAttributes().baseHeath * healPercent;
		// Healing is scaled by frame time: with 200 base health the rate is 10 per second, so a
		// 0.16 second frame adds 1.6.
		attributes.health += healhAdding * delta;
		if (attributes.health >= attributes.baseHeath) {
			// Clamped so regeneration never raises health above base health.
			attributes.health = attributes.baseHeath;
		}
		if (timeCount >= 1) {
			timeCount = 0;
		}
	}

	@Override
	public void draw(SpriteBatch batch) {
		super.draw(batch);
		if (attributes.health < attributes.baseHeath && !isDefeated()) {
			aniHeal.draw(batch);
		}
	}

	@Override
	public void adjustImageForDieFrames() {
	}

	@Override
	public int getLayer() {
		return 2;
	}
}
