/*
 * Wraps the list of tower attributes and finds entries by tower code, turning each code into a
 * list index through GameAttributeManager.towerCodeIndex. Locking and unlocking only flip the
 * isActive flag on each entry.
 */
package data;

import java.util.ArrayList;

import manager.GameAttributeManager;

import tower.TowerAttributes;

public class TowersAttributes {
    private ArrayList<TowerAttributes> towerAttributes;

    public void setTowerAttributes(ArrayList<TowerAttributes> towersAttributes) {
        this.towerAttributes = towersAttributes;
    }

    public ArrayList<TowerAttributes> getTowerAttributes() {
        return towerAttributes;
    }

    public TowerAttributes getTowerAttributeByTowerCode(int towerCode) {
        int index = GameAttributeManager.towerCodeIndex.get(towerCode);
        return towerAttributes.get(index);
    }

    /**
     * Clears every flag first and then sets the listed codes, so exactly the given towers end up
     * active; with no codes, all towers are locked.
     */
    public void lockAllTowerUnless(int...towerCodes) {
        for (TowerAttributes towerAttributesChild : towerAttributes) {
            towerAttributesChild.isActive = false;
        }
        for (int towerCode : towerCodes) {
            getTowerAttributeByTowerCode(towerCode).isActive = true;
        }
    }

    public void unlockTower(int towerCode) {
        getTowerAttributeByTowerCode(towerCode).isActive = true;
    }
    
    public void unlockAllTowerInLevel2() {
    	unlockTower(51); 
    	unlockTower(52);
    	unlockTower(11);
    	unlockTower(21);
    	unlockTower(31);
    	unlockTower(41);
    }
}
