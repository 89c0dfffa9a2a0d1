/*
 * Unlocks stages 1, 2, 4, 5 and 6, then opens level select from the main menu and walks its 50
 * badges in order. After each one it returns to a new MappingScreen. Every level must find a path
 * from its start points and spawn an enemy within 600 frames.
 */
package layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import core.BaoVeThanhDia;
import manager.GameAttributeManager;
import screen.MappingScreen;
import screen.PlayKit;
import screen.PlayScreen;
import support.Headless;
import support.Menus;

/** Each badge of the level map (stages 1, 2, 4, 5 and 6) opens its level, whose first round runs. */
public class AllLevelsTest {
	@Test
	public void everyBadgeOpensItsLevelAndItsFirstRoundRuns() {
		BaoVeThanhDia game = Menus.boot();
		for (int stage : new int[] {1, 2, 4, 5, 6}) {
			GameAttributeManager.unlockAllLevelInStage(stage);
		}
		Headless.click(Menus.find(game.stage, MainMenuScreenGroup.class).btPlay);
		Menus.load(game);
		int badges = ((MappingScreen) game.getScreen()).mappingGroup.btLevels.size;
		assertEquals(50, badges);
		for (int n = 0; n < badges; n++) {
			// Looked up on the current screen each time, because every pass replaces the mapping
			// screen.
			MappingScreenGroup.LevelButton badge = ((MappingScreen) game.getScreen()).mappingGroup.btLevels.get(n);
			// Refills gems before each badge, since a level is refused at 5 gems or fewer.
			GameAttributeManager.setGems(100);
			Headless.click(badge);
			Menus.load(game);
			PlayScreen play = (PlayScreen) game.getScreen();
			assertEquals(badge.level, play.level);
			assertTrue(badge.level + ": a wave has no way", play.getTileMapManager().findPathFromStartPoints());
			PlayKit.dismissBoards(play);
			if (PlayKit.ui(play).getBtPlays().size > 0) { // the start flag; level 111 counts down instead
				Headless.click(PlayKit.ui(play).getBtPlays().first());
			}
			// Stops as soon as an enemy appears; 600 frames is the limit for the first spawn.
			for (int f = 0; f < 600 && play.enemyManager.getListEnemy().isEmpty(); f++) {
				PlayKit.render(play, 1);
			}
			assertFalse(badge.level + ": no enemy came", play.enemyManager.getListEnemy().isEmpty());
			Menus.go(game, new MappingScreen());
		}
	}
}
