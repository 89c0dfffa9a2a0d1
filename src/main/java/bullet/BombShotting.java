/*
 * A bomb that homes on a target enemy and explodes once on reaching it. The explosion plays a
 * particle effect and deals magic damage, plus an optional stun, to every attackable enemy whose
 * centre lies within 100 pixels. The isBombTouchEnemy flag switches update and draw from flight to
 * explosion. After it is set, the bomb flags itself removable once the effect completes.
 * setAttributes must run before update, because update reads the target and the enemy list.
 */
package bullet;

import assets.ResourceLoaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import enemy.Enemy;

import engine.resource.ResourceManager;

import java.util.ArrayList;

public class BombShotting extends Bullet {
    public static int WIDTH = 32, HEIGHT = 96;
    public static float velocity = 400;
    private float damage;
    private ArrayList<Enemy> enemies;
    private Enemy targetEnemy;
    private Vector2 targetVector = new Vector2();
    private float explostionRadius = 100;
    private ParticleEffect effect = new ParticleEffect();
    private boolean isBombTouchEnemy = false;
    private float stunDuration = 0f;

    public BombShotting() {
        super(ResourceManager.get(ResourceLoaders.TX_BOMB, Texture.class));
    }

    /**
     * The enemy list is kept by reference and only scanned at explosion time, so it reflects the
     * enemies alive at that moment.
     */
    public void setAttributes(float srcX, float srcY, ArrayList<Enemy> enemies, Enemy targetEnemy, float damage, float stunDuration) {
        this.damage = damage;
        this.enemies = enemies;
        this.stunDuration = stunDuration;
        this.setPosition(srcX - getWidth() / 2, srcY - getHeight() / 2);
        targetVector.set(getCenterX() - targetEnemy.getSortX(), getY() - targetEnemy.getSortY());
        this.targetEnemy = targetEnemy;
    }

    @Override
    public void update(float delta) {
        // After the explosion, the effect is advanced each frame until it reports completion, and
        // then the bomb is flagged removable.
        if (isBombTouchEnemy) {
            if (effect.isComplete()) {
                poolMySelf();
            } else {
                effect.update(delta);
            }
        }

        // The arrival distance is 32 times the x scale, which is 32 pixels at scale 1. The step
        // sizes come from the vector's angle, and their signs from the target's position.
        if (targetVector.len() > WIDTH * getScaleX()) {
            float d = velocity * delta;
            float dx = Math.abs(MathUtils.cosDeg(targetVector.angle()) * d);
            float dy = Math.abs(MathUtils.sinDeg(targetVector.angle()) * d);

            translateX(targetEnemy.getSortX() - (getX() + WIDTH * getScaleX()) > 0 ? dx : -dx);
            translateY(targetEnemy.getCenterY() - getCenterY() > 0 ? dy : -dy);
        } else if (!isBombTouchEnemy) {
            isBombTouchEnemy = true;
            explosion();
            Circle circle = new Circle(getCenterX(), getCenterY(), explostionRadius);
            for (Enemy enemy : enemies) {
                // An enemy whose centre is offset (60, 80) from the bomb is exactly 100 away and
                // is still inside the circle.
                if (circle.contains(enemy.getCenterX(), enemy.getCenterY()) && enemy.isAttackable()) {
                    enemy.damage(damage, DamageType.MAGIC);
                    // A stun duration of 0 turns stunning off.
                    if (stunDuration != 0)
                        enemy.stun(stunDuration);
                }
            }
        }

        targetVector.set(getCenterX() - targetEnemy.getSortX(), getCenterY() - targetEnemy.getCenterY());
    }

    @Override
    public void reset() {
        super.reset();
        // Clears the explosion flag, and lets the effect's textures go: the next explosion loads
        // the effect again.
        isBombTouchEnemy = false;
        effect.dispose();
    }

    private void explosion() {
        // The particle file and its image folder are loaded at each explosion, since reset
        // disposes the effect.
        effect.load(Gdx.files.internal("data/Particles/bomb.p"), Gdx.files.internal("data/Particles"));
        effect.setPosition(getCenterX(), getCenterY());
        effect.start();
    }

    @Override
    public void draw(SpriteBatch batch) {
        // The bomb sprite is hidden once it has exploded, and only the effect is drawn.
        if (!isBombTouchEnemy) {
            super.draw(batch);
        } else {
            effect.draw(batch);
        }
    }
}
