/*
 * A homing arrow that first waits out an optional delay, then moves toward its target enemy each
 * frame and turns to face it. On arrival it deals physical damage and flags itself removable. It
 * also flags itself removable as soon as the target can no longer be attacked. The setAttributes
 * overloads fill in the flight state that update and draw then read, and reset rewinds the delay
 * timer for reuse.
 */
package bullet;

import assets.FramesGenerator;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import enemy.Enemy;

public class Arrow extends Bullet {
    public static int WIDTH = 5, HEIGHT = 16;
    public static float velocity = 400;
    protected float damage;
    private Enemy targetEnemy;
    private Vector2 targetVector = new Vector2();
    float delay = 0, timeCount = 0;

    public Arrow() {
        super(FramesGenerator.getArrowTextureRegion());
    }

    public Arrow(float srcX, float srcY, Enemy targetRunner, float damage) {
        super(FramesGenerator.getArrowTextureRegion());
        setAttributes(srcX, srcY, targetRunner, damage);
    }

    private void setAttributes(float srcX, float srcY, Enemy targetEnemy, float damage) {
        this.damage = damage;
        // Integer division centres the sprite on the source point: 5 / 2 = 2 and 16 / 2 = 8, so
        // the arrow starts at (srcX - 2, srcY - 8).
        setPosition(srcX - WIDTH / 2, srcY - HEIGHT / 2);
        setSize(WIDTH, HEIGHT);
        setOrigin(WIDTH / 2, HEIGHT / 2);
        // The vector points from the enemy to the arrow, and adding 90 degrees turns the arrow's
        // long side along that line.
        targetVector.set(getCenterX() - targetEnemy.getCenterX(), getY() - targetEnemy.getSortY());
        setRotation(90 + targetVector.angle());
        this.targetEnemy = targetEnemy;
    }

    public void setAttributes(float srcX, float srcY, Enemy targetEnemy, float damage, float delay) {
        setAttributes(srcX, srcY, targetEnemy, damage);
        this.delay = delay;
    }

    @Override
    public void update(float delta) {
        // While the delay is running, the arrow neither moves nor is drawn.
        if (timeCount < delay) {
            timeCount += delta;
        } else {
            if (!targetEnemy.isAttackable()) {
                poolMySelf();
            } else {
                // The arrow counts as arrived once it is within 16 pixels (HEIGHT) of the target.
                if (targetVector.len() > HEIGHT) {
                    float d = velocity * delta;
                    // Only the sizes of the steps come from the angle, and their signs are picked
                    // below from where the target is. For example, velocity 400 and delta 0.016
                    // give d = 6.4, which at an angle of 0 degrees is a step of dx 6.4 and dy 0.
                    float dx = Math.abs(MathUtils.cosDeg(targetVector.angle()) * d);
                    float dy = Math.abs(MathUtils.sinDeg(targetVector.angle()) * d);

                    translateX(targetEnemy.getSortX() - (getX() + WIDTH * getScaleX()) > 0 ? dx : -dx);
                    translateY(targetEnemy.getCenterY() - getCenterY() > 0 ? dy : -dy);
                } else {
                    damage(targetEnemy);
                    poolMySelf();
                }
                // The vector is rebuilt after the move, with an 8-pixel offset, so that the next
                // frame's distance test and rotation follow a moving target.
                targetVector.set(getCenterX() - targetEnemy.getCenterX() + HEIGHT / 2, getCenterY() - targetEnemy.getCenterY() + HEIGHT / 2);
                setRotation(90 + targetVector.angle());
            }
        }
    }

    protected void damage(Enemy targetEnemy) {
        targetEnemy.damage(damage, DamageType.PHISYCAL);
    }

    @Override
    public void reset() {
        super.reset();
        // Clearing the timer makes a reused arrow wait its delay again before it flies and shows.
        timeCount = 0;
    }

    @Override
    public void draw(SpriteBatch batch) {
        if (timeCount >= delay)
            super.draw(batch);
    }
}
