/*
 * Enemy that explodes once its defeat is seen in update, damaging every enemy in listEnemy whose
 * center lies within 64 units of its own center. After the blast it plays a one-shot explosion
 * sprite, updated and drawn on top of it until the animation ends. isActiveBoom makes the blast
 * happen once per life, and reset clears it so a reused instance can explode again. setListEnemy
 * must be called before the enemy is defeated, since explosion walks that list. Subclasses can
 * override initAnimation to change only the explosion visuals.
 */
package enemy;

import assets.FramesGenerator;

import bullet.DamageType;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;

import data.UnitData;

import engine.graphics2d.SpriteA;

import java.util.ArrayList;

import manager.EnemyGenerator;

/**
 * Class HellGuarder extends {@link Enemy}. Quái khi chết sẽ phát nổ gây sát
 * thương cho các quái khác ở gần
 * 
 */
public class HellGuarder extends Enemy {
	SpriteA animationExplosion;
	ArrayList<Enemy> listEnemy;
	/**
	 * Set right after the first explosion; draw reads animationExplosion only while this is true,
	 * and initAnimation creates that sprite.
	 */
	boolean isActiveBoom = false;

	public HellGuarder() {
		super(FramesGenerator.getEnemyWalkTextureRegion(5));
	}

	public HellGuarder(TextureRegion[] textureRegions) {
		super(textureRegions);
	}

	@Override
	protected void privateInit() {
		// set animation
		setFrameDuration(.2f);
	}

	public void setListEnemy(ArrayList<Enemy> enemies) {
		listEnemy = enemies;
	}

	@Override
	public void draw(SpriteBatch batch) {
		super.draw(batch);
		if (isActiveBoom) {
			if (!animationExplosion.isAnimationFinished()) {
				animationExplosion.draw(batch);
			}
		}
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		if (isDefeated()) {
			if (!isActiveBoom) {
				explosion();
				isActiveBoom = true;
			}
			if (!animationExplosion.isAnimationFinished()) {
				animationExplosion.update(delta);
			}
		}
	}

	private void explosion() {
		float centerX = getCenterX();
		float centerY = getCenterY();

		initAnimation();

		Circle cirle = new Circle(centerX, centerY, 64);
		for (Enemy enemy : listEnemy) {
			if (cirle.contains(enemy.getCenterX(), enemy.getCenterY())) {
				// Damage is this type's base health times (lastStartRound / 4 + 1) with integer
				// division, so round 9 gives 9 / 4 + 1 = 3 times base health, dealt as magic
				// damage.
				enemy.damage(UnitData.getEnemyAttributes(
						EnemyGenerator.transformClassToId(this.getClass())).baseHeath
						* (EnemyGenerator.lastStartRound / 4 + 1),
						DamageType.MAGIC);
			}
		}
	}

	protected void initAnimation() {
		animationExplosion = new SpriteA(
				FramesGenerator.getSkillTextureRegions("hellguarderdie", 6));
		animationExplosion.setScale(0.6f, 0.6f);
		animationExplosion.start(0.1f);
		animationExplosion.resetFrame();
		animationExplosion.setCenterX(this.getCenterX());
		// The explosion sits 70 units below the sort Y and is horizontally centered on the enemy.
		animationExplosion.setY(this.getSortY() - 70f);
	}

	@Override
	public void adjustImageForDieFrames() {
		setFrameDuration(.1f);
	}

	@Override
	public void reset() {
		super.reset();
		isActiveBoom = false;
	}
}
