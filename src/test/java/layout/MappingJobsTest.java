/*
 * Boots to the main menu and presses Play before each test, so level select opens with the first
 * daily bonus already paid. notice() reads the notification board's text, or null when no board is
 * on the stage. reopen() installs a new MappingScreen, so its entry checks run again. The tests
 * also check that the login notice wraps inside its board image and that the free gems button adds
 * nothing.
 */
package layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.GlyphLayout.GlyphRun;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import core.BaoVeThanhDia;
import engine.actor.Image;
import manager.GameAttributeManager;
import screen.MainMenuScreen;
import screen.MappingScreen;
import screen.PlayScreen;
import support.Headless;
import support.Menus;

/** Level select from the main menu: daily login bonus, the gems check, free gems. */
public class MappingJobsTest {
	private BaoVeThanhDia game;
	private MappingScreen mapping;

	@Before
	public void openLevelSelect() {
		game = Menus.boot();
		Headless.click(Menus.find(game.stage, MainMenuScreenGroup.class).btPlay);
		Menus.load(game);
		mapping = (MappingScreen) game.getScreen();
	}

	private String notice() {
		NotiBoard board = Menus.find(game.stage, NotiBoard.class);
		return board == null ? null : board.getLbNoti().getText().toString();
	}

	private void reopen() {
		Menus.go(game, mapping = new MappingScreen());
	}

	@Test
	public void loginBonusGrowsWithTheStreakAndAGapResetsIt() {
		int today = GameAttributeManager.getToday();
		// First entry: the 100 starting gems plus 100 for a one-day streak.
		assertEquals(200, GameAttributeManager.getGems());
		assertEquals(1, GameAttributeManager.getNumberOfContinueLogin());
		assertEquals(today, GameAttributeManager.getLastLogin());
		assertTrue(notice().contains("100 gems"));
		// The tap closes the board, and after 40 frames the footer shows the new total.
		Menus.tap(790, 10);
		assertNull(notice());
		Headless.render(game, 40);
		assertEquals("200", mapping.mappingScreenFooter.getLbGems().getText().toString());

		Headless.click(mapping.mappingScreenFooter.btBack);
		Menus.load(game);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		Headless.click(Menus.find(game.stage, MainMenuScreenGroup.class).btPlay);
		Menus.load(game);
		// Entering again on the same day pays nothing and shows no notice.
		assertEquals(200, GameAttributeManager.getGems());
		assertNull(notice());

		GameAttributeManager.putLastLogin(today - 1);
		GameAttributeManager.putNumberOfContinueLogin(3);
		reopen();
		// A login the day after, with a streak of 3, raises the streak to 4 and pays 160.
		assertEquals(200 + 160, GameAttributeManager.getGems());
		assertEquals(4, GameAttributeManager.getNumberOfContinueLogin());

		GameAttributeManager.putLastLogin(today - 2);
		reopen();
		// A two-day gap resets the streak to 1 and pays 100 again: 360 + 100.
		assertEquals(360 + 100, GameAttributeManager.getGems());
		assertEquals(1, GameAttributeManager.getNumberOfContinueLogin());
	}

	@Test
	public void theLoginNoticeWrapsInsideItsBoard() {
		NotiBoard board = Menus.find(game.stage, NotiBoard.class);
		Label label = board.getLbNoti();
		// Lays out the label so its glyph runs exist before they are read.
		label.validate();
		// Several runs show the text was broken into lines; each line must end within the board
		// image's right edge.
		assertTrue(label.getGlyphLayout().runs.size > 1);
		Image img = board.getImgBoard();
		for (GlyphRun line : label.getGlyphLayout().runs) {
			assertTrue(label.getX() + line.x + line.width <= img.getX() + img.getWidth());
		}
	}

	@Test
	public void aLevelStartsOnlyWithMoreThan5Gems() {
		MappingScreenGroup.LevelButton badge = mapping.mappingGroup.btLevels.first();
		assertEquals(111, badge.level);
		GameAttributeManager.setGems(5);
		Headless.click(badge);
		// At 5 gems the screen stays and a notice says so; 6 is enough, so a level needs more than
		// 5 gems.
		assertSame(mapping, game.getScreen());
		assertTrue(notice().contains("not enough 5 gems"));

		GameAttributeManager.setGems(6);
		Headless.click(badge);
		Menus.load(game);
		assertTrue(game.getScreen() instanceof PlayScreen);
	}

	@Test
	public void freeGemsButtonAddsNothingWhenTapjoyAnswersError() {
		for (Actor actor : mapping.mappingScreenFooter.getChildren()) {
			// Clicks every footer image that has a listener, so whichever one is the free gems
			// button is pressed.
			if (actor instanceof Image && actor.getListeners().size > 0) {
				Headless.click(actor);
			}
		}
		// Gems stay at the 200 paid on entry, and the screen does not change.
		assertEquals(200, GameAttributeManager.getGems());
		assertSame(mapping, game.getScreen());
	}
}
