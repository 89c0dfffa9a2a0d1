/*
 * A bomb that is thrown in a 0.3-second tween arc to a point near the target enemy. When the tween
 * completes, it sets the explosion flag, starts a boom animation and deals magic damage to each
 * non-defeated enemy within 48 pixels, with a random chance to stun. The flight is driven by
 * BulletManager.tweenManager and not by update. Update only advances the animation, waits out
 * existBombMarkTime (1 second) and then flags the bomb removable. setAttributes places the bomb
 * and starts the tween, so it must be called for each use.
 */
package bullet;

import assets.FramesGenerator;
import assets.ResourceLoaders;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;

import enemy.Enemy;

import engine.graphics2d.SpriteA;
import engine.resource.ResourceManager;
import engine.utils.MathUtils2;
import engine.utils.SpriteAccessor;

import java.util.ArrayList;

import manager.BulletManager;

public class BombThrowing extends Bullet {
    private ArrayList<Enemy> enemies;
    private float explostionRadius = 48f;

    private SpriteA animation = new SpriteA(FramesGenerator.getSkillTextureRegions("boom", 6));
    private boolean isBombTouchEnemy = false;
    /**
     * After the animation finishes, the bomb stays for existBombMarkTime seconds before it is
     * flagged removable.
     */
    private float existBombMarkTime = 1f, timeCount = 0;
    float srcX, srcY, damage;
    private float stunDuration;
    private float percentSetStun;

    public BombThrowing() {
        super(ResourceManager.get(ResourceLoaders.TX_BOMB, Texture.class));
        setScale(0.7f);
    }

    public void setPath(float srcX, float srcY, float desX, float desY) {
        // The waypoint is the midpoint raised by high. For example, a throw from (0, 0) to (200,
        // 100) passes through (100, 150).
        float duration = 0.3f, high = 100;
        // Arc through a raised midpoint to the target, then explode on arrival
        Tween.to(this, SpriteAccessor.CENTER, duration)
                .waypoint((srcX + desX) / 2, (srcY + desY) / 2 + high)
                .target(desX, desY)
                .ease(Linear.INOUT)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // The tween engine calls this on completion by default, so the explosion
                        // happens on landing.
                        isBombTouchEnemy = true;
                        explosion();
                        Circle circle = new Circle(getCenterX(), getCenterY(), explostionRadius);
                        for (Enemy enemy : enemies) {
                            if (circle.contains(enemy.getCenterX(), enemy.getCenterY()) && !enemy.isDefeated()) {
                                // Flying enemies take half damage, so 40 becomes 20.
                                enemy.damage(enemy.isFlyer()?damage/2:damage, DamageType.MAGIC);
                                // A stun needs a non-zero duration and a successful roll at
                                // percentSetStun percent.
                                if (stunDuration != 0 && MathUtils2.isRandomWithPercent(percentSetStun))
                                    enemy.stun(stunDuration);
                            }
                        }
                    }
                })
                .start(BulletManager.tweenManager);
    }

    private void explosion() {
        animation.setScale(0.5f);
        animation.setCenterX(getCenterX());
        // The boom is drawn at half scale, 15 pixels above the bomb's centre.
        animation.setCenterY(getCenterY()+15);
        animation.resetFrame();
        animation.start(0.1f);
    }

    @Override
    public void update(float delta) {
        // Nothing happens before the explosion, because the tween moves the sprite.
        if (isBombTouchEnemy) {
            if (animation.isAnimationFinished()) {
                if (timeCount < existBombMarkTime) {
                    timeCount += delta;
                } else poolMySelf();
            } else
                animation.update(delta);
        }
    }

    @Override
    public void draw(SpriteBatch spriteBatch) {
        if (!isBombTouchEnemy)
            super.draw(spriteBatch);
        else {
            animation.draw(spriteBatch);
        }
    }

    @Override
    public void reset() {
        super.reset();
        isBombTouchEnemy = false;
        // Clearing the flag and timer lets a pooled bomb fly and linger again.
        timeCount = 0;
    }

    public void setAttributes(float srcX, float srcY, ArrayList<Enemy> enemies, Enemy targetEnemy, float damage, float stunDuration, float percentSetStun) {
        this.enemies = enemies;
        this.damage = damage;
        this.stunDuration = stunDuration;
        this.percentSetStun = percentSetStun;
        // The position is set before setPath, because the tween starts from the sprite's current
        // centre.
        setPosition(srcX, srcY - getHeight() / 2);
        // The aim point is the enemy's centre x and 10 pixels above its sortY.
        setPath(srcX, srcY, targetEnemy.getCenterX(), targetEnemy.getSortY()+10);
    }
}
