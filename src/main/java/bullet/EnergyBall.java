/*
 * A homing magic orb that moves each frame toward a point 5 pixels above its target's centre.
 * Within 13 pixels it deals damage and flags itself removable, and it also does so once the target
 * is no longer attackable. damage is the one step that subclasses override to add effects after
 * the hit. setAttributes must set the target before the first update.
 */
package bullet;

import assets.FramesGenerator;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import enemy.Enemy;

import engine.utils.MathUtils2;

import manager.GameAttributeManager;

public class EnergyBall extends Bullet {

    public static float velocity = 300;
    private float damage;
    private Enemy targetEnemy;
    private Vector2 targetVector = new Vector2();

    public EnergyBall() {
        super(FramesGenerator.getEnergyBallTextureRegion(0));
    }

    public EnergyBall(float srcX, float srcY, Enemy targetRunner, float damage) {
        super(FramesGenerator.getEnergyBallTextureRegion(0));
        setAttributes(srcX, srcY, targetRunner, damage);
    }

    public void setAttributes(float srcX, float srcY, Enemy targetRunner, float damage) {
        this.damage = damage;
        // The size is set before the position, so that centring uses the new size: 15.6 / 2 = 7.8
        // pixels across.
        setSize(15.6f, 22.4f);
        setPosition(srcX - getWidth() / 2, srcY - getHeight() / 2);
        this.targetVector.set(getCenterX() - targetRunner.getCenterX(), getCenterY() - targetRunner.getCenterY());
        targetEnemy = targetRunner;
    }

    @Override
    public void update(float delta) {
        if (!targetEnemy.isAttackable()) {
            poolMySelf();
        } else {
            // The arrival distance is 13 pixels.
            if (targetVector.len() > 13) {
                float d = velocity * delta;
                float dx = Math.abs(MathUtils.cosDeg(targetVector.angle()) * d);
                float dy = Math.abs(MathUtils.sinDeg(targetVector.angle()) * d);

                // The x direction compares the target's centre with the orb's right edge.
                translateX(targetEnemy.getCenterX() - (getX() + getWidth()) > 0 ? dx : -dx);
                translateY(targetEnemy.getCenterY() + 5 - getCenterY() > 0 ? dy : -dy);
            } else {
                damage(targetEnemy);
                poolMySelf();
            }
            // The vector is recomputed toward the raised aim point after each move, so that a
            // moving target is followed.
            targetVector.set(getCenterX() - targetEnemy.getCenterX(), getCenterY() - (targetEnemy.getCenterY() + 5));
        }
    }

    public void damage(Enemy enemy) {
        boolean isHealthDirection;
        // The isHealthDirection flag is true only when upgrade skill 61 is unlocked and a 25
        // percent roll succeeds.
        if (GameAttributeManager.isUnlockUpgradeSkill(61)
                && MathUtils2.isRandomWithPercent(25))
            isHealthDirection = true;
        else
            isHealthDirection = false;
        // Flyers take 75 percent, so 40 becomes 30. The flyer test reads the parameter, while the
        // hit goes to the targetEnemy field, which are the same enemy when called from update.
        targetEnemy.damage(enemy.isFlyer()?damage*0.75f:damage, DamageType.MAGIC, isHealthDirection);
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
