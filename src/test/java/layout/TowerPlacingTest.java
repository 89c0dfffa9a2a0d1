/*
 * Drives level 112's play screen through its tower-select layer the way a player does. Each test
 * opens the level past its start board and renders until the layer is ready. It then drags a layer
 * button onto a tile's centre and renders one frame. Tile centres are in map units and are scaled
 * by the game zoom before being used as touch points. The assertions read the tower manager, the
 * tile's blocked flag, the shared coin count in GameAttributeManager and the stock fields on the
 * tower attributes, which the placing code changes in place.
 */
package layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import core.BaoVeThanhDia;
import manager.GameAttributeManager;
import map.TileMap;
import obstacle.Obstacle;
import screen.PlayScreen;
import support.Headless;
import support.PlayInput;
import tower.TowerAttributes;

public class TowerPlacingTest {
	// level 112's map: two tower spots in its open yard, a path tile that is no spot, and the spot
	// on the lone corridor that every way to the end goes up
	private static final int FREE_I = 8, FREE_J = 7, FREE2_I = 10, FREE2_J = 7, NO_SPOT_I = 12, NO_SPOT_J = 6,
			CUT_I = 12, CUT_J = 8;
	private PlayScreen screen;
	private BaoVeThanhDia game;
	private PlayInput input;
	private SelectTowerLayer layer;

	/** Level 112, start board closed, the buttons slid in. */
	private void start() {
		input = PlayInput.openLevelPastStartBoard(112);
		screen = input.screen;
		game = input.game;
		// Ninety frames are rendered before the layer is looked up, so its buttons are at their
		// resting places when the drags start.
		Headless.render(game, 90);
		layer = Headless.find(screen.stage.getRoot(), SelectTowerLayer.class);
	}

	/**
	 * Maps a tower code straight to a child index, so it depends on the layer holding one button
	 * per code in code order after the obstacle button; code 0 gives child 1.
	 */
	private LabelButton towerButton(int code) {
		return (LabelButton) layer.getChildren().get(code + 1); // after the obstacle button
	}

	private TileMap tile(int i, int j) {
		// Layer 1 of the tile grid is the one the locatable table below indexes with [i][j][1].
		return screen.getTileMapManager().getTileMap(i, j, 1);
	}

	private void drop(LabelButton button, TileMap tile) {
		// Multiplying the map-unit centre by zoom gives the touch coordinates the input helper
		// expects, and one rendered frame follows so the drop's effects show before any assertion.
		float zoom = GameAttributeManager.gameAttribute.zoom;
		input.dragAndDrop(button.getButton(), tile.getCenterX() * zoom, tile.getCenterY() * zoom);
		Headless.render(game, 1);
	}

	@Test
	public void aTowerDroppedOnAFreeSpotCostsItsPriceAndOneOfItsStock() {
		start();
		// The attributes object is shared game state, so reading amount before and after the drop
		// shows the placing code decrementing it in place.
		TowerAttributes simple = GameAttributeManager.towersAttributes.getTowerAttributeByTowerCode(0);
		int coins = GameAttributeManager.getCoins();
		int stock = simple.amount;
		TileMap spot = tile(FREE_I, FREE_J);

		drop(towerButton(0), spot);

		assertEquals(1, screen.towerManager.getTowerAmount());
		assertSame(spot, screen.towerManager.getListTower().get(0).getStandingTileMap());
		assertTrue(spot.isBlocked());
		assertEquals(coins - simple.price, GameAttributeManager.getCoins());
		assertEquals(stock - 1, simple.amount);
		// The path search is rerun to check that the new block still leaves every start point a
		// route to the end.
		assertTrue(screen.getTileMapManager().findPathFromStartPoints());
	}

	@Test
	public void aTowerIsRefusedOffTheSpotsOnTheLastPathWithoutCoinsAndPastTheMaximum() {
		start();
		int coins = GameAttributeManager.getCoins();
		drop(towerButton(0), tile(NO_SPOT_I, NO_SPOT_J)); // not a tower spot
		// The corridor tile is a legal spot in the locatable table, so the refusal that follows
		// can only come from the path check, not from the spot rule.
		assertTrue(screen.getTileMapManager().getTowerLocatable()[CUT_I][CUT_J][1]);
		drop(towerButton(0), tile(CUT_I, CUT_J)); // a spot, but it would leave the enemies no way
		assertEquals(0, screen.towerManager.getTowerAmount());
		assertFalse(tile(CUT_I, CUT_J).isBlocked());
		assertEquals(coins, GameAttributeManager.getCoins());

		int price = GameAttributeManager.towersAttributes.getTowerAttributeByTowerCode(0).price;
		// One coin short of the price: after a frame the button is untouchable, and a drop on a
		// free spot adds no tower.
		GameAttributeManager.setCoins(price - 1);
		Headless.render(game, 1);
		assertEquals(Touchable.disabled, towerButton(0).getTouchable());
		drop(towerButton(0), tile(FREE_I, FREE_J));
		assertEquals(0, screen.towerManager.getTowerAmount());

		GameAttributeManager.setCoins(price * 3);
		// Raising the coins and capping towers at one isolates the maximum rule: the first drop
		// succeeds, the button is then disabled, and the second drop on another free spot is
		// refused.
		GameAttributeManager.gameAttribute.maxTowerAmount = 1;
		Headless.render(game, 1);
		drop(towerButton(0), tile(FREE_I, FREE_J));
		assertEquals(Touchable.disabled, towerButton(0).getTouchable());
		drop(towerButton(0), tile(FREE2_I, FREE2_J));
		assertEquals(1, screen.towerManager.getTowerAmount());
	}

	@Test
	public void anObstacleCostsFiveCoinsAndSellsBackForOne() {
		start();
		int coins = GameAttributeManager.getCoins();
		int stock = GameAttributeManager.gameAttribute.obstacleAmount;
		TileMap spot = tile(FREE_I, FREE_J);

		// The obstacle button is reached by its field, not by child index.
		drop(layer.btObstacle, spot);
		assertTrue(spot.isBlocked());
		assertEquals(coins - 5, GameAttributeManager.getCoins());
		assertEquals(stock - 1, GameAttributeManager.gameAttribute.obstacleAmount);

		float zoom = GameAttributeManager.gameAttribute.zoom;
		input.down(spot.getCenterX() * zoom, spot.getCenterY() * zoom); // opens its sell button
		Headless.render(game, 1);
		input.up(spot.getCenterX() * zoom, spot.getCenterY() * zoom);
		// The sell group is found by type anywhere under the root; its child 1 is the group whose
		// first actor is the coin that gets tapped.
		Obstacle.SellGroup sell = Headless.find(screen.stage.getRoot(), Obstacle.SellGroup.class);
		assertTrue(sell.isVisible());
		input.tap(((Group) sell.getChildren().get(1)).getChildren().first()); // its coin
		Headless.render(game, 1);

		assertFalse(spot.isBlocked());
		// Net change is minus five on buying and plus one on selling, so 100 coins end at 96, and
		// the obstacle stock returns to its starting value.
		assertEquals(coins - 5 + 1, GameAttributeManager.getCoins());
		assertEquals(stock, GameAttributeManager.gameAttribute.obstacleAmount);
	}
}
