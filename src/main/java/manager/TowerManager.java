package manager;

import assets.ResourceLoaders;

import com.badlogic.gdx.scenes.scene2d.Stage;

import enemy.Enemy;

import java.util.ArrayList;

import map.TileMap;
import map.TileMapManager;

import tower.MageTower;
import tower.SoulTower;
import tower.Tower;

/**
 * Quản lý các tháp trong màn chơi: tạo, đặt, xóa, cập nhật và đếm số lượng
 * tháp.
 * 
 * @see Tower
 * @see Enemy
 */
public class TowerManager {

	/**
	 * Các biến được sử dụng trong lớp
	 */
	private byte numberOfMageTower = 0;
	private int level;

	// / Các đối tượng được sử dụng trong lớp
	private ArrayList<Tower> listTower = new ArrayList<Tower>();
	private ArrayList<Enemy> listEnemy;

	// tool
	private TileMapManager tileMapManager;
	private Stage stage;

	public TowerManager(ArrayList<Enemy> listEnemy, TileMapManager tileMapManager, int level) {
		this.level = level;
		this.listEnemy = listEnemy;
		this.tileMapManager = tileMapManager;
	}

	/**
	 * tạo tower từ tower code
	 * 
	 * @param towerCode
	 * @return
	 */
	public Tower createTower(int towerCode) {
		Tower tower;
		// Type 3 gives a mage tower, type 4 a soul tower, and any other code a plain Tower.
		if (Tower.isBelongTowerType(towerCode, 3)) {
			tower = new MageTower(towerCode);
		} else if (Tower.isBelongTowerType(towerCode, 4)) {
			tower = new SoulTower(towerCode);
		} else {
			tower = new Tower(towerCode);
		}
		return tower;
	}

	private void bindDataToTower(Tower tower, TileMap tileMap) {
		tower.setlistEnemy(listEnemy); // liên kết
		tileMap.setConstructionStandingIn(true); // đánh dấu ô đã có công trình
		tower.setStandingTileMap(tileMap); // kết nối
		tower.setTowerManager(this);
		tower.addTowerToolButtonToStage(); // add tool on stage
	}

	public void addToList(Tower tower) {
		listTower.add(tower);
		UnitDrawManager.add(tower);
	}

	/**
	 * đếm số tháp pháp, được update ở class towerManager
	 * 
	 * @return
	 */
	public byte getNumberOfMageTower() {
		return numberOfMageTower;
	}

	/**
	 * xóa một tháp khỏi game cả về có sở vật chất, ô, listTower của towerManager
	 * 
	 * @param tower
	 */
	public void removeTower(Tower tower) {
		TileMap tileMap = tower.getStandingTileMap();
		// xóa tháp khỏi list của towerManager
		removeTowerInList(tower);
		// remove tower's tool khỏi Stage
		tower.getTowerTool().remove();
		// giải phóng ô mà tháp đang đứng
		tileMap.setBlock(false);
		tileMap.setConstructionStandingIn(false);

		// Paths are recomputed only after the tile is unblocked, so enemies can route through the
		// freed cell.
		tileMapManager.findPathFromAllHasEnemyTileMap();
		tileMapManager.findPathFromStartPoints();
		tileMapManager.createNewPathShowerFromAllPath();

		if (tower.isBelongTowerType(3)) {
			numberOfMageTower--;
		}
	}

	/**
	 * xóa tháp khỏi list của towerManager
	 * 
	 * @param tower
	 *            là tháp
	 */
	private void removeTowerInList(Tower tower) {
		listTower.remove(tower);
		UnitDrawManager.remove(tower);
	}

	/**
	 * thiết lập danh sách quái
	 * 
	 * @param list
	 */
	public void setListEnemy(ArrayList<Enemy> list) {
		this.listEnemy = list;
	}

	public void setTileMapManager(TileMapManager tileMapManager) {
		this.tileMapManager = tileMapManager;
	}

	public void setStage(Stage stage) {
		this.stage = stage;
	}

	public void update(float dt) {
		// Towers must not be added or removed during this loop, including from inside
		// Tower.update, or the for-each iterator throws ConcurrentModificationException.
		for (Tower tower : listTower) {
			tower.update(dt);
		}
	}

	public TileMapManager getTileMapManager() {
		return this.tileMapManager;
	}

	/**
	 * Returns the live list. Changing it directly skips UnitDrawManager and the mage tower count.
	 */
	public ArrayList<Tower> getListTower() {
		return listTower;
	}

	public void hideAoeCircleAllTower() {
		for (Tower tower : listTower) {
			tower.getAlliesToolButton().setVisible(false);
		}
	}

	public Stage getStage() {
		return stage;
	}

	public void addTowerInTileMap(Tower tower, TileMap tileMap) {
		// The tile is blocked before the path searches so new paths avoid the tower. The price is
		// charged and the remaining amount decremented with no checks here, so the caller must
		// check coins, amount and the tile first.
		SettingManager.playThisSound(ResourceLoaders.SO_TOWER_LOCATE);
		// update TileMapManager added
		tileMap.setBlock(true);
		// liên kết tháp -> enemy, manager -> tower, tower ->
		// tower's tool, tower -> tilemap
		bindDataToTower(tower, tileMap);
		GameAttributeManager.addCoins(-tower.getPrice());
		tower.startLocateTowerEffect(tileMap.getCenterX(), tileMap.getCenterY());
		// update tower Attribute added
		GameAttributeManager.towersAttributes.getTowerAttributeByTowerCode(tower.getTowerCode()).amount--;
		// thêm tháp vào danh sách quản lý và danh sách vẽ
		addToList(tower);
		// enemy reget path
		tileMapManager.findPathFromAllHasEnemyTileMap();
		tileMapManager.findPathFromStartPoints();
		// mage tower state here
		if (tower.isBelongTowerType(3)) {
			// The count is a byte, so it holds at most 127. It changes only here and in
			// removeTower.
			numberOfMageTower++;
		}
	}

	public int getTowerAmount() {
		return listTower.size();
	}

	/**
	 * 
	 * @return true nếu tháp (tháp mới) của người dùng đã đủ số lượng
	 */
	public boolean isEnoughTower() {
		// True once the count reaches the limit: with a maximum of 5, five towers already count as
		// enough.
		return listTower.size() >= GameAttributeManager.gameAttribute.maxTowerAmount;
	}

}
