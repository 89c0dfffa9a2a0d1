/*
 * Tracks obstacles placed on tiles. addObstacle locks the tile and shows the obstacle's sell
 * control on the stage. update removes each obstacle that reports itself removable: it unlocks the
 * tile, gives back one obstacle, recomputes paths and adds one coin. setStage and
 * setTileMapManager must be called before adding or updating.
 */
package manager;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;

import map.TileMap;
import map.TileMapManager;

import obstacle.Obstacle;

public class ObstacleManager {
	private Stage stage;
	private TileMapManager tileMapManager;
	Array<Obstacle> obstacles = new Array<Obstacle>();

	public void setStage(Stage stage) {
		this.stage = stage;
	}

	public void setTileMapManager(TileMapManager tileMapManager) {
		this.tileMapManager = tileMapManager;
	}

	public void addObstacle(Obstacle obstacle, TileMap tileMap) {
		obstacles.add(obstacle);
		obstacle.setTileMap(tileMap);
		// khoa tilemap
		tileMap.setConstructionStandingIn(true);
		// add 1 nut ban obstacle
		stage.addActor(obstacle.getSellGroup());
	}

	public void update(float delta) {
		for (int i = 0; i < obstacles.size; i++) {
			obstacles.get(i).update(delta);
			if (obstacles.get(i).isRemovable()) {
				// removeObstacle looks the obstacle up by index, so it must run before removeIndex
				// shifts the array.
				removeObstacle(i);
				obstacles.removeIndex(i);
				// Step back so the element that moved into slot i is not skipped.
				i--;
			}
		}
	}

	private void removeObstacle(int index) {
		// xoa nut sell tren man hinh
		Actor actor = obstacles.get(index).getSellGroup();
		actor.remove();
		// mo khoa tilemap
		obstacles.get(index).getTileMap().setConstructionStandingIn(false);
		// tang obstacle amount
		GameAttributeManager.gameAttribute.obstacleAmount++;
		// cap nhat lai toan bo map
		tileMapManager.findPathFromAllHasEnemyTileMap();
		tileMapManager.findPathFromStartPoints();
		tileMapManager.createNewPathShowerFromAllPath();
		// cong coin khi obstacle bi xoa
		GameAttributeManager.addCoins(1.0f);
	}

	public void draw(SpriteBatch batch) {
		for (Obstacle obstacle : obstacles) {
			obstacle.draw(batch);
		}
	}
}
