/*
 * Starts the headless game and checks the state a new player first sees: the main menu showing,
 * 100 gems, and level 111 unlocked.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import manager.GameAttributeManager;

import screen.MainMenuScreen;

import support.Headless;

public class BootTest {
	@Test
	public void bootLoadsTheMainMenuAndGivesTheStartingGems() {
		BaoVeThanhDia game = Headless.startGame(false);

		assertTrue(game.getScreen() instanceof MainMenuScreen);
		assertEquals(100, GameAttributeManager.getGems());
		assertTrue(GameAttributeManager.isUnlockLevel(111));
	}
}
