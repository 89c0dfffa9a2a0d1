/*
 * Enemy whose death may be undone: die plays the death frames once and pauses its own tween
 * manager. Then, with a 50 percent chance, it starts a rebirth tween on PlayScreen's manager. A
 * rebirth fades alpha to 1 after 0.8 seconds and starts the magic-circle animation. When that
 * animation finishes, reborn restores full health, the looping walk frames and the paused tweens.
 * Otherwise alpha fades to 0 after 1.3 seconds, the price is awarded as score and coins, and the
 * enemy is marked removable.
 */
package enemy;

import assets.FramesGenerator;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import engine.graphics2d.SpriteA;
import engine.utils.MathUtils2;
import engine.utils.SpriteAccessor;

import manager.EnemyGenerator;
import manager.GameAttributeManager;

import screen.PlayScreen;

/**
 * Class Necromancer extends {@link Enemy}, khi chết có khả năng sống lại
 * 
 */
public class Necromancer extends Enemy {
	SpriteA animation;
	float height, width;

	/**
	 * Percent chance, passed to isRandomWithPercent, that a death turns into a rebirth.
	 */
	private float rebornPercent = 50f;

	boolean isReborning = false;

	public Necromancer() {
		super(FramesGenerator.getEnemyWalkTextureRegion(7));
		initMagicCircle();
	}

	private void initMagicCircle() {
		animation = new SpriteA(FramesGenerator.getSkillTextureRegions(
				"reborn", 22));
	}

	@Override
	protected void privateInit() {

	}

	@Override
	public void die() {

		isDieAway = true;
		setKeyFrames(FramesGenerator
				.getEnemyDieTextureRegion(EnemyGenerator
						.transformClassToId(this.getClass())));
		adjustImageForDieFrames();

		// play once
		setPlayMode(0);
		resetFrame();

		// Pausing its own tweens stops them while it lies dead; reborn resumes them, and the
		// removal branch leaves them paused.
		tweenManager.pause();

		if (MathUtils2.isRandomWithPercent(rebornPercent)) {
			Tween.to(this, SpriteAccessor.ALPHA, 1f).
			delay(0.8f).
			target(1f).setCallback(new TweenCallback() {

				@Override
				public void onEvent(int type, BaseTween<?> source) {
					startAnimation();
				}
			}).start(PlayScreen.tweenManager);
		} else {
			Tween.to(this, SpriteAccessor.ALPHA, 1f)
					.delay(1.3f).target(0).setCallback(new TweenCallback() {

						@Override
						public void onEvent(int type, BaseTween<?> source) {
							// The score gets the price cast to int, while the coins get the full
							// price.
							GameAttributeManager.addScore(GameAttributeManager.getLevel(),
									(int) getPrice());
							GameAttributeManager.addCoins(getPrice());
							isRemovable = true;
						}
					}).start(PlayScreen.tweenManager);
		}
	}

	@Override
	public void draw(SpriteBatch batch) {
		super.draw(batch);
		if (isReborning) {
			animation.draw(batch);
		}
	}

	@Override
	public void update(float delta) {
		super.update(delta);

		if (isReborning) {
			animation.update(delta);
			if (animation.isAnimationFinished()) {
				// comeback to living state
				reborn();
			}
		}
	}

	private void startAnimation() {
		isReborning = true;
		animation.start(0.1f);
		animation.resetFrame();
		animation.setCenterX(this.getCenterX());
		// The circle is centered horizontally on the enemy, with its bottom at the sort Y plus the
		// Y adjustment.
		animation.setY(this.getSortY() + this.getAdjY());
	}

	private void reborn() {
		isDieAway = false;
		isReborning = false;
		// A rebirth comes back with full base health, not with the health it had before dying.
		attributes.health = attributes.baseHeath;
		setKeyFrames(FramesGenerator.getEnemyWalkTextureRegion(7));
		// loop play mode
		setPlayMode(2);
		privateInit();
		tweenManager.resume();
	}

	@Override
	public void adjustImageForDieFrames() {
		privateInit();
	}

	@Override
	public void reset() {
		super.reset();
		// Cleared so a pooled instance does not draw or advance the magic circle.
		isReborning = false;
	}
}
