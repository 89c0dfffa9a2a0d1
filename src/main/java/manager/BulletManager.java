/*
 * Keeps every live projectile in one static list and recycles them through a mesh pool keyed by
 * class. Each create method obtains an instance of one bullet type from the pool, configures it
 * with setAttributes and appends it to the list. update advances the shared tween manager and then
 * every bullet, handing any bullet that reports itself removable back to the pool. draw renders
 * the list in order. initMeshPool has to run before any create or release call, because the pool
 * starts out null.
 */
package manager;

import assets.ResourceLoaders;

import aurelienribon.tweenengine.TweenManager;

import bullet.Arrow;
import bullet.BombShotting;
import bullet.BombThrowing;
import bullet.Bullet;
import bullet.EnergyBall;
import bullet.EnergyFireBall;
import bullet.FireArrow;
import bullet.FreezeArrow;
import bullet.ThroughableEnergyBall;
import bullet.ThroughablePoisonedEnergyBall;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import enemy.Enemy;

import engine.utils.Factory;
import engine.utils.MeshPool;

import java.util.ArrayList;

import tower.Tower;

public class BulletManager {
    /**
     * Stays null until initMeshPool runs; every obtain and free goes through it, so calling a
     * create method first throws NullPointerException.
     */
    private static MeshPool meshPool;
    public static TweenManager tweenManager = new TweenManager();
    /**
     * Bullets currently in flight, in creation order; update and draw walk it, and update drops a
     * bullet from it only through letBulletBackToPool.
     */
    private static ArrayList<Bullet> usableBulletArray = new ArrayList<>();

    public static void initMeshPool() {
        // The guard makes repeated calls harmless: the first pool, and whatever it already holds,
        // is kept.
        if (null != meshPool)
            return;
        // Pooled bullets are created reflectively from their class
        Factory factory = new Factory() {
            @Override
            public Object newObject(Class classType) {
                try {
                    // Needs each pooled bullet class to have an accessible no-argument
                    // constructor; on failure the stack trace is printed and null is handed back
                    // to the pool.
                    return classType.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        meshPool = new MeshPool(factory);
    }

    public static MeshPool getMeshPool() {
        return meshPool;
    }

    public static void draw(SpriteBatch batch) {
        // Enhanced for loop, so a bullet's draw that adds or removes bullets would throw
        // ConcurrentModificationException.
        for (Bullet usableBullet : usableBulletArray) {
            usableBullet.draw(batch);
        }
    }

    public static void letBulletBackToPool(Bullet bullet) {
        // remove(Object) takes out the first entry equal to the bullet; the bullet is freed to the
        // pool even if it was not in the list.
        usableBulletArray.remove(bullet);
        meshPool.free(bullet);
    }

    public static void update(float deltaTime) {
        // Tweens on the shared manager advance once per frame, before any bullet is updated in
        // that frame.
        tweenManager.update(deltaTime);
        // An indexed loop, because the list can shrink during iteration; size() is read again on
        // each pass.
        for (int i = 0; i < usableBulletArray.size(); i++) {
            Bullet usableBullet = usableBulletArray.get(i);
            usableBullet.update(deltaTime);
            if (usableBullet.isRemovable()) {
                BulletManager.letBulletBackToPool(usableBullet);
                // Removal shifts the next bullet into slot i, so i steps back to revisit it; with
                // 5 bullets, removing index 2 moves the old index 3 into 2, and without i-- that
                // bullet would go un-updated this frame.
                i--;
            }
        }
    }

    public static void createArrow(float srcX, float srcY, Enemy enemy, float damage, float delay) {
        SettingManager.playThisSound(ResourceLoaders.SO_SHOT);
        // The instance may be a recycled one, so setAttributes is what gives it this shot's
        // source, target, damage and delay.
        Arrow usableBullet = meshPool.obtain(Arrow.class);
        usableBullet.setAttributes(srcX, srcY, enemy, damage, delay);
        usableBulletArray.add(usableBullet);
    }

    public static ArrayList<Bullet> getUsableBulletArray() {
        // Returns the live list itself, not a copy, so callers that add or remove entries bypass
        // the pool bookkeeping.
        return usableBulletArray;
    }

    public static void createThroughableEnergyBalls(Tower throwableTower, float damage) {
        // Four balls, one per direction. All four are added to the list before any is configured,
        // and indexes 0 to 3 map to DOWN, RIGHT, LEFT and UP.
        ThroughableEnergyBall[] throughableEnergyBalls = new ThroughableEnergyBall[4];
        for (int i = 0; i < 4; i++) {
            throughableEnergyBalls[i] = meshPool.obtain(ThroughableEnergyBall.class);
            usableBulletArray.add(throughableEnergyBalls[i]);
        }
        // Each ball gets the tower's own enemy list, fetched separately for each call.
        throughableEnergyBalls[0].setAttributes(throwableTower.getEnemyList(), throwableTower, ThroughableEnergyBall.Direction.DOWN, damage);
        throughableEnergyBalls[1].setAttributes(throwableTower.getEnemyList(), throwableTower, ThroughableEnergyBall.Direction.RIGHT, damage);
        throughableEnergyBalls[2].setAttributes(throwableTower.getEnemyList(), throwableTower, ThroughableEnergyBall.Direction.LEFT, damage);
        throughableEnergyBalls[3].setAttributes(throwableTower.getEnemyList(), throwableTower, ThroughableEnergyBall.Direction.UP, damage);
    }

    public static void createThroughablePoisonedEnergyBalls(ArrayList<Enemy> enemyList, Tower throwableTower, float damage, int affectPoisonPercent,
                                                            float poisonDamage, int slowPercent, float poisonDuration) {
        // Same four-way pattern as createThroughableEnergyBalls, but the enemy list comes from the
        // caller, the directions come from ThroughableEnergyBall.Direction, and each ball also
        // carries the poison and slow settings.
        ThroughablePoisonedEnergyBall[] throughableEnergyBalls = new ThroughablePoisonedEnergyBall[4];
        for (int i = 0; i < 4; i++) {
            throughableEnergyBalls[i] = meshPool.obtain(ThroughablePoisonedEnergyBall.class);
            usableBulletArray.add(throughableEnergyBalls[i]);
        }
        throughableEnergyBalls[0].setAttributes(enemyList, throwableTower, ThroughableEnergyBall.Direction.DOWN, damage, affectPoisonPercent,
                poisonDamage, slowPercent, poisonDuration);
        throughableEnergyBalls[1].setAttributes(enemyList, throwableTower, ThroughableEnergyBall.Direction.RIGHT, damage, affectPoisonPercent,
                poisonDamage, slowPercent, poisonDuration);
        throughableEnergyBalls[2].setAttributes(enemyList, throwableTower, ThroughableEnergyBall.Direction.LEFT, damage, affectPoisonPercent,
                poisonDamage, slowPercent, poisonDuration);
        throughableEnergyBalls[3].setAttributes(enemyList, throwableTower, ThroughableEnergyBall.Direction.UP, damage, affectPoisonPercent,
                poisonDamage, slowPercent, poisonDuration);
    }

    public static void createFireArrow(float centerX, float centerY, Enemy enemy, float damage, int burnDamage, int burnProbability) {
        // No sound is played for fire arrows, unlike createArrow and createFreezeArrow.
        FireArrow fireArrow = meshPool.obtain(FireArrow.class);
        fireArrow.setAttributes(centerX, centerY, enemy, damage, burnDamage, burnProbability);
        usableBulletArray.add(fireArrow);
    }

    public static void createBombShooting(float srcX, float srcY, ArrayList<Enemy> enemyList, Enemy targetEnemy, float damage, float stunDuration) {
        // Also plays no sound, unlike createBombThrowing.
        BombShotting bombShotting = meshPool.obtain(BombShotting.class);
        bombShotting.setAttributes(srcX, srcY, enemyList, targetEnemy, damage, stunDuration);
        usableBulletArray.add(bombShotting);
    }

    public static void createBombThrowing(float srcX, float srcY, ArrayList<Enemy> enemyList, Enemy targetEnemy,
                                          float damage, float stunDuration, float percent) {
        SettingManager.playThisSound(ResourceLoaders.SO_THROW_BOMB);
        BombThrowing bombThrowing = meshPool.obtain(BombThrowing.class);
        bombThrowing.setAttributes(srcX, srcY, enemyList, targetEnemy, damage, stunDuration, percent);
        usableBulletArray.add(bombThrowing);
    }

    public static void createFireEnergyBall(float centerX, float centerY, Enemy targetEnemy, float damage, int burningDamage, float percent) {
        EnergyFireBall energyFireBall = meshPool.obtain(EnergyFireBall.class);
        // setAttributes takes damage before targetEnemy here, the reverse of this method's own
        // parameter order.
        energyFireBall.setAttributes(centerX, centerY, damage, targetEnemy, burningDamage, percent);
        usableBulletArray.add(energyFireBall);
    }

    public static void createEnergyBall(float centerX, float centerY, Enemy targetEnemy, float damage) {
        SettingManager.playThisSound(ResourceLoaders.SO_THROW_MAGIC_BALL);
        EnergyBall energyBall = meshPool.obtain(EnergyBall.class);
        energyBall.setAttributes(centerX, centerY, targetEnemy, damage);
        usableBulletArray.add(energyBall);
    }

    public static void createFreezeArrow(float centerX, float centerY, Enemy enemy, float damage, float slowDuration, int slowAmount) {
        SettingManager.playThisSound(ResourceLoaders.SO_SHOT);
        FreezeArrow freezeArrow = meshPool.obtain(FreezeArrow.class);
        freezeArrow.setAttributes(centerX, centerY, enemy, damage, slowDuration, slowAmount);
        usableBulletArray.add(freezeArrow);
    }

    public static void deleteMarkEnemyThroughableEnergyBall(Enemy enemy) {
        // Clears the enemy from the hit list of every live ThroughableEnergyBall.
        // removeEnemyInHitList must not add or remove bullets, or this for-each loop throws.
        for (Bullet bullet : usableBulletArray) {
            if (bullet instanceof ThroughableEnergyBall) {
                ThroughableEnergyBall throughableEnergyBall = (ThroughableEnergyBall) bullet;
                throughableEnergyBall.removeEnemyInHitList(enemy);
            }
        }
    }
}
