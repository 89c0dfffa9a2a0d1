/*
 * An arrow tinted blue that flies with no delay and, on hitting, slows the target and deals magic
 * damage in place of the usual physical damage.
 */
package bullet;

import com.badlogic.gdx.graphics.Color;

import enemy.Enemy;

public class FreezeArrow extends Arrow{
    int slowAmount, level;
    float slowDuration;

    public FreezeArrow() {
        setColor(Color.BLUE);
    }

    public void setAttributes(float srcX, float srcY, Enemy targetEnemy, float damage, float slowDuration, int slowAmount) {
        // A delay of 0 is passed, so the arrow flies at once.
        super.setAttributes(srcX, srcY, targetEnemy, damage, 0);
        this.slowAmount = slowAmount;
        this.slowDuration = slowDuration;
    }

    @Override
    protected void damage(Enemy targetEnemy) {
        // The slow is applied before the damage.
        targetEnemy.slow(slowDuration, slowAmount);
        targetEnemy.damage(damage, DamageType.MAGIC);
    }
}
