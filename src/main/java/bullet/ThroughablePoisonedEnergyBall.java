/*
 * A passing-through ball drawn from the second energy-ball frame. Each hit may also poison the
 * enemy, with a chance of affectPoisonPercent percent.
 */
package bullet;

import assets.FramesGenerator;

import enemy.Enemy;

import engine.utils.MathUtils2;

import java.util.ArrayList;

import tower.Tower;

public class ThroughablePoisonedEnergyBall extends ThroughableEnergyBall
{
    float affectPoisonPercent;
    float poisonDamage;
    int slowPercent;
    float poisonDuration;

    public ThroughablePoisonedEnergyBall()
    {
        super(FramesGenerator.getEnergyBallTextureRegion(1));
    }

    public void setAttributes(ArrayList<Enemy> enemies, Tower tower, Direction direction,
                              float damage, float percent, float poisonDamage, int slowPercent, float poisonDuration)
    {
        super.setAttributes(enemies, tower, direction, damage);
        affectPoisonPercent=percent;
        this.poisonDamage=poisonDamage;
        this.slowPercent=slowPercent;
        this.poisonDuration=poisonDuration;
    }

    @Override
    protected void damage(Enemy enemy, float damage) {
        super.damage(enemy, damage);

        // Each enemy hit rolls separately, so some enemies along the path may be poisoned and
        // others not.
        if (MathUtils2.isRandomWithPercent(affectPoisonPercent))
        {
            enemy.poison(poisonDamage, slowPercent, poisonDuration);
        }
    }
}
