/*
 * Keeps the list of live enemies and owns the EnemyGenerator that fills it. Each frame, update
 * advances every enemy and drops those that are finished; an enemy that reached its goal also
 * costs the player one health. Every removal goes through removeEnemyInList, which unregisters the
 * enemy from drawing and hands it back to the generator's pool. initGenerator must run before
 * setTileMapManager or updateEnemyGenerator, because both use the generator it creates.
 */
package manager;

import enemy.Enemy;

import engine.utils.CallBack;

import java.util.ArrayList;

import layout.UILayer;

import map.TileMapManager;

public class EnemyManager {
	private EnemyGenerator enemyGenerator;
	private ArrayList<Enemy> enemyList = new ArrayList<Enemy>();
	private UILayer uiLayer;
	private CallBack cbWin;
	private int level;
	private CallBack cbEndLevel;

	/**
	 * Stores cbLose as the end-level callback; the win callback only reaches the generator later,
	 * through initGenerator.
	 */
	public EnemyManager(TileMapManager tileMapManager, int level, CallBack cbLose) {
		this.level = level;
		this.cbEndLevel = cbLose;
	}


	public UILayer getUiLayer() {
		return uiLayer;
	}

	public void setUiLayer(UILayer uiLayer) {
		this.uiLayer = uiLayer;
	}

	/**
	 * The generator must exist before setTileMapManager runs, since that method forwards straight
	 * to it.
	 */
	public void initGenerator(TileMapManager tileMapManager, CallBack cbWin) {
		enemyGenerator = new EnemyGenerator(level, cbWin);
		enemyGenerator.setEnemyManager(this);
		setTileMapManager(tileMapManager);
	}

	public ArrayList<Enemy> getListEnemy() {
		return enemyList;
	}

	public void updateEnemyGenerator(float delta) {
		enemyGenerator.update(delta);
	}

	public void update(float delta) {
		for (int i = 0; i < enemyList.size(); i++) {
			Enemy enemy = enemyList.get(i);
			enemy.update(delta);
			if (enemy.isRemovable()) {
				removeEnemyInList(enemy);
				// Removal shifts later enemies left by one, so the index steps back to avoid
				// skipping the next enemy.
				i--;
			} else if (enemy.isFinishRunning()) {
				// quai den dich thi tru mau nguoi choi
				GameAttributeManager.healthCurrent--;
				// Once health is at or below zero, each further enemy that reaches its goal calls
				// the callback again.
				if (GameAttributeManager.healthCurrent <= 0) {
					callCallBack();
				}
				removeEnemyInList(enemy);
				i--;
			}
		}
	}

	private void callCallBack() {
		cbEndLevel.handle();
	}

	public void setTileMapManager(TileMapManager tileMapManager) {
		enemyGenerator.setTileMapManager(tileMapManager);
	}

	public EnemyGenerator getEnemyGenerator() {
		return enemyGenerator;
	}

	public void addEnemyToList(Enemy enemy) {
		UnitDrawManager.add(enemy);
		enemyList.add(enemy);
	}

	public void removeEnemyInList(Enemy enemy) {
		UnitDrawManager.remove(enemy);
		enemyList.remove(enemy);
		// The enemy goes back to the pool only after leaving both lists, so generateRunner can
		// reuse it.
		enemyGenerator.getMeshPool().free(enemy);
	}

	public boolean isEmptyList() {
		return enemyList.size() == 0;
	}
}
