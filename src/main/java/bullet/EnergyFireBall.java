/*
 * An energy ball that, after the normal hit, may also set the target burning, with a chance of
 * percent percent.
 */
package bullet;

import enemy.Enemy;

import engine.utils.MathUtils2;

public class EnergyFireBall extends EnergyBall {
    int burnDamage;
    float percent;

    public void setAttributes(float srcX, float srcY, float damage, Enemy targetEnemy, int burnDamage, float percent) {
        super.setAttributes(srcX, srcY, targetEnemy, damage);
        this.burnDamage = burnDamage;
        this.percent = percent;
    }

    @Override
    public void damage(Enemy enemy) {
        super.damage(enemy);
        if (MathUtils2.isRandomWithPercent(percent)) {
            // The burn is rolled after the base damage, so it adds to the hit and never replaces
            // it.
            enemy.burn(burnDamage, 5);
        }
    }
}
