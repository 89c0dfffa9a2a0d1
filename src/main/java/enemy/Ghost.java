/*
 * Enemy that turns invisible after being hit and fades its alpha while invisible. Both damage
 * overloads start invisibility unless it is already active, a mine is freezing it, or time is
 * stopped. The fade runs on the enemy's own TweenManager, so die's pause halts it. die, like a
 * full slow, kills the fade and restores full color.
 */
package enemy;

import assets.FramesGenerator;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import bullet.DamageType;

import com.badlogic.gdx.graphics.Color;

import engine.utils.SpriteAccessor;

import utils.Flag;

public class Ghost extends Enemy {

    float inviTime = 2;

    public Ghost() {
        super(FramesGenerator.getEnemyWalkTextureRegion(4));
    }

    /**
     * Empty, so no image offset is applied.
     */
    @Override
    protected void privateInit() {

    }

    /**
     * The two-argument call reaches the three-argument override below, which already tries to turn
     * invisible. This overload returns true whether or not the hit landed.
     */
    @Override
    public boolean damage(float damage, DamageType damageType) {
        super.damage(damage, damageType);
        if (!isInvisible() && !getEnemyEffect().freezing.isFreezingByMine() && !Flag.isTimeStopping) {
            invisible(inviTime);
        }
        return true;
    }

    @Override
    public boolean damage(float amount, DamageType damageType, boolean isHealthDirection) {
        boolean result = super.damage(amount, damageType, isHealthDirection);

        if (!isInvisible() && !getEnemyEffect().freezing.isFreezingByMine() && !Flag.isTimeStopping) {
            invisible(inviTime);
        }

        return result;
    }

    @Override
    public void invisible(float duration) {
        setInvisible(true);
        // With inviTime 2, the sequence is a 0.3 s fade to 0.2 alpha, a 1.4 s pause, and a 0.3 s
        // fade back: 2 s in all.
        float fadeDuration = 0.3f;
        float alpha = 0.2f;
        // fade out, stay faded, then fade back in
        Timeline.createSequence()
                .push(Tween.to(this, SpriteAccessor.ALPHA, fadeDuration).target(alpha))
                .pushPause(duration - 2 * fadeDuration)
                .push(Tween.to(this, SpriteAccessor.ALPHA, fadeDuration).target(1f))
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // Stays invisible while standing on invisible land.
                        if (!getStadingTileMap().isInvisibleLand()) {
                            setInvisible(false);
                        }
                    }
                })
                .start(getTweenManager());
    }

    @Override
    public void slow(float slowDuration, int slowAmount) {
        super.slow(slowDuration, slowAmount);
        // A slowAmount of 100 cancels the fade and the invisibility at once.
        if (slowAmount == 100) {
            getTweenManager().killTarget(this, SpriteAccessor.ALPHA);
            setColor(Color.WHITE);
            setInvisible(false);
        }
    }

    @Override
    public void die() {
        super.die();
        setInvisible(false);
        getTweenManager().killTarget(this, SpriteAccessor.ALPHA);
        setColor(Color.WHITE);
    }

    @Override
    public void adjustImageForDieFrames() {
    }
}
