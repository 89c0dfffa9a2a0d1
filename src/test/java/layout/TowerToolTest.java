/*
 * Covers a placed tower's tool. Each test opens level 112, drops a tower of a base code on one
 * free spot, then presses and releases on that spot to open the tower's tool and taps its buttons.
 * The per-code price, amount and isActive fields, together with the shared coin count, decide
 * whether the upgrade button is touchable. The tests set those fields directly and render a frame
 * so the tool picks them up. Private fields such as the placing effect and the energy ball are
 * read by name through Menus.get.
 */
package layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import core.BaoVeThanhDia;
import engine.graphics2d.SpriteA;
import manager.GameAttributeManager;
import map.TileMap;
import screen.PlayScreen;
import support.Headless;
import support.Menus;
import support.PlayInput;
import tower.Tower;
import tower.TowerAttributes;

public class TowerToolTest {
	private static final int FREE_I = 8, FREE_J = 7; // a free tower spot of level 112
	private PlayScreen screen;
	private BaoVeThanhDia game;
	private PlayInput input;
	/**
	 * The tile the tower stands on, kept so x() and y() can aim later presses at it.
	 */
	private TileMap spot;

	/** Level 112 with a tower of the base code (0 simple, 3 mage) dropped on a free spot. */
	private Tower placeTower(int code) {
		input = PlayInput.openLevelPastStartBoard(112);
		screen = input.screen;
		game = input.game;
		Headless.render(game, 90);
		SelectTowerLayer layer = Headless.find(screen.stage.getRoot(), SelectTowerLayer.class);
		spot = screen.getTileMapManager().getTileMap(FREE_I, FREE_J, 1);
		// Child code + 1 of the select layer is the tower button for that base code.
		input.dragAndDrop(((LabelButton) layer.getChildren().get(code + 1)).getButton(), x(), y());
		Headless.render(game, 1);
		// The tower just placed is the only one on the map, so index 0 is it.
		return screen.towerManager.getListTower().get(0);
	}

	/**
	 * Scales the spot's centre from map units to touch coordinates by the game zoom.
	 */
	private float x() {
		return spot.getCenterX() * GameAttributeManager.gameAttribute.zoom;
	}

	private float y() {
		return spot.getCenterY() * GameAttributeManager.gameAttribute.zoom;
	}

	/** A tap on the tower's tile opens its tool; returns the tool's button i (0 sells). */
	private Actor toolButton(Tower tower, int i) {
		input.down(x(), y());
		Headless.render(game, 1);
		input.up(x(), y());
		// Twenty frames let the tool open before its visibility is asserted; the tool's buttons
		// start at child 1, hence i + 1.
		Headless.render(game, 20);
		assertTrue(tower.getTowerTool().isVisible());
		return tower.getTowerTool().getChildren().get(i + 1);
	}

	private static TowerAttributes attributes(int code) {
		return GameAttributeManager.towersAttributes.getTowerAttributeByTowerCode(code);
	}

	@Test
	public void upgradingChargesTheDifferenceAndSellingRefundsHalfThePrice() {
		Tower tower = placeTower(0);
		int coins = GameAttributeManager.getCoins();
		int stock = attributes(51).amount;
		// The placing effect's texture is taken before any tap, so it can still be checked after
		// the tower is sold.
		ParticleEffect effect = Menus.get(Menus.get(tower, "locateTowerEffect"), "effect");
		Texture texture = effect.getEmitters().first().getSprites().first().getTexture();

		input.tap(toolButton(tower, 1)); // to code 51
		assertEquals(51, tower.getTowerCode());
		// Upgrading charges only the price difference: with prices 100 and 160, the coins drop by
		// 60.
		assertEquals(coins - (attributes(51).price - attributes(0).price), GameAttributeManager.getCoins());
		assertEquals(stock - 1, attributes(51).amount);

		coins = GameAttributeManager.getCoins();
		input.tap(toolButton(tower, 0));
		assertEquals(0, screen.towerManager.getTowerAmount());
		assertFalse(spot.isBlocked());
		// The refund is half the upgraded code's price by integer division, so a price of 165
		// refunds 82, and the stock the upgrade took is given back.
		assertEquals(coins + attributes(51).price / 2, GameAttributeManager.getCoins());
		assertEquals(stock, attributes(51).amount);
		assertEquals(0, texture.getTextureObjectHandle()); // its placing effect's texture is let go
	}

	@Test
	public void anUpgradeWaitsForItsUnlockTheCoinsAndTheStock() {
		Tower tower = placeTower(0);
		// The button is fetched once and its touchable state is rechecked after each change, so
		// the tool must update this same actor.
		Actor upgrade = toolButton(tower, 1);
		int difference = attributes(51).price - attributes(0).price;

		// Each condition is broken alone while the others hold: locked, then one coin short of the
		// difference, then exact coins with no stock.
		attributes(51).isActive = false;
		Headless.render(game, 1);
		assertEquals(Touchable.disabled, upgrade.getTouchable());
		attributes(51).isActive = true;
		GameAttributeManager.setCoins(difference - 1);
		Headless.render(game, 1);
		assertEquals(Touchable.disabled, upgrade.getTouchable());
		GameAttributeManager.setCoins(difference);
		attributes(51).amount = 0;
		Headless.render(game, 1);
		assertEquals(Touchable.disabled, upgrade.getTouchable());
		input.tap(upgrade);
		assertEquals(0, tower.getTowerCode());

		// With exact coins, the code unlocked and one in stock, the button is enabled, so having
		// coins equal to the difference is enough.
		attributes(51).amount = 1;
		Headless.render(game, 1);
		assertEquals(Touchable.enabled, upgrade.getTouchable());
	}

	@Test
	public void anUpgradedMageTowerKeepsItsEnergyBallOverItsTile() {
		Tower tower = placeTower(3);
		// Code 31 is unlocked and the coins are set high, so the upgrade from 3 is allowed
		// whatever the level's starting state.
		attributes(31).isActive = true;
		GameAttributeManager.setCoins(1000);
		input.tap(toolButton(tower, 1)); // to code 31
		assertEquals(31, tower.getTowerCode());

		SpriteA ball = Menus.get(tower, "aniEnergyBall");
		// After the upgrade, the ball's horizontal centre must sit one unit right of the tile
		// centre and its y 30 above the tile's y.
		assertEquals(spot.getCenterX() + 1, ball.getX() + ball.getWidth() / 2, 0.01f);
		assertEquals(spot.getY() + 30, ball.getY(), 0.01f);
	}
}
