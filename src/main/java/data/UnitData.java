/*
 * Binds towers and enemies to their configured attributes, and gives each tower a fight handler
 * taken from one shared pool. applyTowerAttributes looks up the tower's attributes by code through
 * GameAttributeManager.towersAttributes. setQuaneFen then picks a handler type by code, obtains
 * one from quaneFenPool, rebinds it to the tower with reset and sets any extra values. Handlers go
 * back to the same pool through letAttackToPool or restoreQuaneFen. Enemies get their attributes
 * from GameAttributeManager.enemiesAttributes, using the id that EnemyGenerator gives their class.
 */
package data;

import bullet.Arrow;
import bullet.FreezeArrow;

import enemy.Enemy;
import enemy.EnemyAttributes;

import engine.utils.Factory;
import engine.utils.MeshPool;

import quanefen.FHActiveFire;
import quanefen.FHActiveFireWithPoison;
import quanefen.FHNormalShot;
import quanefen.FHPraying;
import quanefen.FHRuinShot;
import quanefen.FHSpreadEnergyBall;
import quanefen.FHSpreadFireEnergyBall;
import quanefen.FHSpreadShot;
import quanefen.FHThrowBomb;
import quanefen.FHThrowEnergyBall;
import quanefen.QuaneFen;

import manager.EnemyGenerator;
import manager.GameAttributeManager;

import tower.Tower;
import tower.TowerAttributes;

public class UnitData {
    /**
     * Shared pool of fight handlers for all towers; it stays null until initQuaneFenPool runs.
     */
    public static MeshPool quaneFenPool;
    public static void initQuaneFenPool() {
        // The factory builds whatever class the pool asks for through its accessible no-argument
        // constructor; if instantiation throws, it prints the stack trace and returns null.
        Factory factory = new Factory() {
            @Override
            public Object newObject(Class aClass) {
                try {
                    return aClass.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        quaneFenPool = new MeshPool(factory);
    }


    /**
     * Attributes are set before the handler is bound, so reset(tower) runs on a tower that already
     * holds its new attributes.
     */
    public static void applyTowerAttributes (Tower tower) {
        int towerCode = tower.getTowerCode();
        tower.setAttributes(getTowersAttributes(towerCode));
        setQuaneFen(tower);
    }

    /**
     * Maps each tower code to a handler type and its settings. Codes that share a case get the
     * same handler, and any code not listed falls back to a normal shot with plain arrows.
     */
    private static void setQuaneFen(Tower tower) {
        switch (tower.getTowerCode()) {
            case 0:
                tower.setQuaneFen(getNormalShotFH(tower, Arrow.class));
                break;
            case 1:
                tower.setQuaneFen(getThrowBombFH(tower));
                break;
            case 2:
                tower.setQuaneFen(getNormalShotFH(tower, Arrow.class));
                break;
            case 3:
                tower.setQuaneFen(getThrowEneryBallFH(tower));
                break;
            case 4:
                tower.setQuaneFen(getPrayingFH(tower));
                break;
            case 11:
                tower.setQuaneFen(getThrowBombFH(tower));
                break;
            case 21:
                tower.setQuaneFen(getNormalShotFH(tower, Arrow.class));
                break;
            case 31:
                tower.setQuaneFen(getThrowEneryBallFH(tower));
                break;
            case 41:
                tower.setQuaneFen(getPrayingFH(tower));
                break;
            
            // Codes 51 and 511 are the only ones that shoot FreezeArrow; every other normal shot
            // uses Arrow.
            case 51:
            case 511:
            	tower.setQuaneFen(getNormalShotFH(tower, FreezeArrow.class));
            	break;
            case 52:
            case 521:
                tower.setQuaneFen(getNormalShotFH(tower, Arrow.class));
                break;
                
            case 111 : // Role of demolishing
                tower.setQuaneFen(getThrowBombFH(tower));
                break;
            case 112 : // Role of demolishing
                tower.setQuaneFen(getThrowBombFH(tower));
                break;
            case 211 : // Givenschy Tower
                // The longer code of this pair uses the larger coefficient: 1.06 in case 2111
                // against 1.03 here.
                tower.setQuaneFen(getRuinShotFH(tower, 1.03f));
                break;
            case 212 : // Multishot Tower
                // Case 212 allows at most 2 arrows, and case 2121 allows 3.
                tower.setQuaneFen(getSpreadShotFH(tower, 2));
                break;
            case 311 : // FireBall Tower
                tower.setQuaneFen(getActiveFireFH(tower));
                break;
            case 312 : // Energyball Tower
                tower.setQuaneFen(getSpreadEnergyBallFH(tower));
                break;
            case 411 : // Kakadu Tower
                tower.setQuaneFen(getPrayingFH(tower));
                break;
            case 412 : // Hanuman Tower
                tower.setQuaneFen(getPrayingFH(tower));
                break;
            case 1111 : // Role of demolishing
                tower.setQuaneFen(getThrowBombFH(tower));
                break;
            case 1121 : // Role of demolishing
                tower.setQuaneFen(getThrowBombFH(tower));
                break;
            case 2111 : // Givenschy Tower
                tower.setQuaneFen(getRuinShotFH(tower, 1.06f));
                break;
            case 2121 : // Multishot Tower
                tower.setQuaneFen(getSpreadShotFH(tower, 3));
                break;
            case 3111 : // FireBall Tower
                // Arguments in order: affect-poison percent 25, slow percent 20, poison damage 5,
                // poison duration 5.
                tower.setQuaneFen(getActiveFireWithPoisonFH(tower, 25, 20, 5, 5));
                break;
            case 3121 : // Energyball Tower
                // Burn damage 30 and percent 25.
                tower.setQuaneFen(getSpreadFireEnergyBallFH(tower, 30, 25));
                break;
            case 4111 : // Kakadu Tower
                tower.setQuaneFen(getPrayingFH(tower));
                break;
            case 4121 : // Hanuman Tower
                tower.setQuaneFen(getPrayingFH(tower));
                break;
            default:
                tower.setQuaneFen(getNormalShotFH(tower, Arrow.class));
        }
    }
    
    private static FHPraying getPrayingFH (Tower tower) {
        // The pool hands out an instance of the requested class, and reset(tower) rebinds it,
        // since a pooled handler may already have served another tower.
        FHPraying fhPraying = quaneFenPool.obtain(FHPraying.class);
        fhPraying.reset(tower);
        return fhPraying;
    }

    /**
     * Does the same as restoreQuaneFen: both return the handler to the shared pool.
     */
    public static void letAttackToPool(QuaneFen quaneFen) {
        quaneFenPool.free(quaneFen);
    }

    /**
     * setBulletClass runs after reset(tower), so the arrow class passed here is the last value
     * written.
     */
    private static FHNormalShot getNormalShotFH(Tower tower , Class<? extends Arrow> arrowClass) {
        FHNormalShot normalShot = quaneFenPool.obtain(FHNormalShot.class);
        normalShot.reset(tower);
        normalShot.setBulletClass(arrowClass);
        return normalShot;
    }
    
    private static FHThrowBomb getThrowBombFH (Tower tower) {
        FHThrowBomb throwBomb = quaneFenPool.obtain(FHThrowBomb.class);
        throwBomb.reset(tower);
        return throwBomb;
    }
    
    private static FHThrowEnergyBall getThrowEneryBallFH (Tower tower) {
        FHThrowEnergyBall fireBall = quaneFenPool.obtain(FHThrowEnergyBall.class);
        fireBall.reset(tower);
        return fireBall;
    }

    private static FHRuinShot getRuinShotFH (Tower tower, float coefficient) {
        FHRuinShot ruinShot = quaneFenPool.obtain(FHRuinShot.class);
        ruinShot.reset(tower, coefficient);
        return ruinShot;
    }

    private static FHSpreadShot getSpreadShotFH (Tower tower, int maxArrow) {
        FHSpreadShot spreadShot = quaneFenPool.obtain(FHSpreadShot.class);
        // The arrow limit is set before reset(tower), unlike getSpreadFireEnergyBallFH, which sets
        // its values after reset.
        spreadShot.setMaxArrow(maxArrow);
        spreadShot.reset(tower);
        return spreadShot;
    }

    private static FHSpreadEnergyBall getSpreadEnergyBallFH (Tower tower) {
        FHSpreadEnergyBall spreadShot = quaneFenPool.obtain(FHSpreadEnergyBall.class);
        spreadShot.reset(tower);
        return spreadShot;
    }

    private static FHSpreadFireEnergyBall getSpreadFireEnergyBallFH (Tower tower, int burnDamage, float percent) {
        FHSpreadFireEnergyBall spreadFireEnergyBall = quaneFenPool.obtain(FHSpreadFireEnergyBall.class);
        spreadFireEnergyBall.reset(tower);
        spreadFireEnergyBall.setAttributes(burnDamage, percent);
        return spreadFireEnergyBall;
    }

    private static FHActiveFire getActiveFireFH(Tower tower) {
        FHActiveFire activeFire = quaneFenPool.obtain(FHActiveFire.class);
        activeFire.reset(tower);
        return activeFire;
    }

    /**
     * Declared to return FHActiveFire yet returns an FHActiveFireWithPoison, which therefore
     * extends FHActiveFire; the poison values are set before reset(tower).
     */
    private static FHActiveFire getActiveFireWithPoisonFH(Tower tower, int affectPoisonPercent, int slowPercent, float poisonDamage, float poisonDuration) {
        FHActiveFireWithPoison activeFire = quaneFenPool.obtain(FHActiveFireWithPoison.class);
        activeFire.setAttributes(affectPoisonPercent, slowPercent, poisonDamage, poisonDuration);
        activeFire.reset(tower);
        return activeFire;
    }

    public static void applyEnemyAttributes(Enemy enemy) {
        // Finds the id from the enemy's runtime class, so each subclass maps to its own
        // attributes.
        int id = EnemyGenerator.transformClassToId(enemy.getClass());
        enemy.applyAttributes(getEnemyAttributes(id));
    }

    public static EnemyAttributes getEnemyAttributes(int enemyId) {
        // Ids start at 1 while the list starts at 0: id 1 reads entry 0, and id 3 reads entry 2.
        return GameAttributeManager.enemiesAttributes.list.get(enemyId -1);
    }

    public static TowerAttributes getTowersAttributes(int towerCode) {
        return GameAttributeManager.towersAttributes.getTowerAttributeByTowerCode(towerCode);
    }

    public static boolean isTowerUnLock (int towerCode) {
        // Reads the isActive flag that TowersAttributes.lockAllTowerUnless and unlockTower set.
        return GameAttributeManager.towersAttributes.getTowerAttributeByTowerCode(towerCode).isActive;
    }

    public static void restoreQuaneFen(QuaneFen fh) {
        quaneFenPool.free(fh);
    }
}
