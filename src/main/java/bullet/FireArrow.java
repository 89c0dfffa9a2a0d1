/*
 * A homing arrow shown at 0.4 scale. It deals physical damage on arrival and then, with a chance
 * of burnProbability percent, sets the enemy burning. It is flagged removable as soon as the
 * target is defeated.
 */
package bullet;

import assets.FramesGenerator;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import enemy.Enemy;

import engine.utils.MathUtils2;

public class FireArrow extends Bullet {
    public static int WIDTH = 32, HEIGHT = 96;
    public static float velocity = 400;
    private int burnDamage;
    private int burnProbability;
    private float damage;
    private Enemy targetEnemy;
    private Vector2 targetVector = new Vector2();

    public FireArrow() {
        super(FramesGenerator.getArrowTextureRegion());
    }

    public void setAttributes(float srcX, float srcY, Enemy targetEnemy, float damage, int burnDamage, int burnProbability) {
        this.damage = damage;
        this.burnDamage = burnDamage;
        this.burnProbability = burnProbability;
        // The position uses the unscaled half-size (16, 48) before the size and scale are applied.
        this.setPosition(srcX - WIDTH / 2, srcY - HEIGHT / 2);
        this.setSize(WIDTH, HEIGHT);
        this.setScale(0.4f, 0.4f);
        targetVector.set(getCenterX() - targetEnemy.getSortX(), getY() - targetEnemy.getSortY());
        setRotation(90+targetVector.angle());
        this.targetEnemy = targetEnemy;
    }

    @Override
    public void update(float delta) {
        // This arrow keeps flying at enemies that are not yet defeated, even if they cannot be
        // attacked.
        if (targetEnemy.isDefeated()) {
            poolMySelf();
        } else {
            // At scale 0.4, the arrival distance is 32 × 0.4 = 12.8 pixels.
            if (targetVector.len() > WIDTH * getScaleX()) {
                float d = velocity * delta;
                float dx = Math.abs(MathUtils.cosDeg(targetVector.angle()) * d);
                float dy = Math.abs(MathUtils.sinDeg(targetVector.angle()) * d);

                // The x direction compares the target's sortX with the arrow's scaled right edge,
                // getX() + 12.8.
                translateX(targetEnemy.getSortX() - (getX() + WIDTH * getScaleX()) > 0 ? dx : -dx);
                translateY(targetEnemy.getCenterY() - getCenterY() > 0 ? dy : -dy);
            } else {
                targetEnemy.damage(this.damage, DamageType.PHISYCAL);
                // The burn is rolled only after the physical hit has landed.
                if (MathUtils2.isRandomWithPercent(burnProbability)) {
                    targetEnemy.burn(burnDamage, 5);
                }
                poolMySelf();
            }
            // The vector and rotation are recomputed after each move, so the arrow keeps facing
            // the target.
            targetVector.set(getCenterX() - targetEnemy.getSortX(), getCenterY() - targetEnemy.getCenterY());
            setRotation(90+targetVector.angle());
        }
    }

    @Override
    public void draw(SpriteBatch batch) {
        super.draw(batch);
    }

    @Override
    public void reset() {
        super.reset();
    }
}
