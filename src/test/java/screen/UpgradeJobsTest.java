/*
 * Opens the upgrade screen from the level select and buys skills through its own buttons, checking
 * the stars or gems spent, the type of notice board shown, and whether the skill is stored as
 * unlocked in preferences. Every test boots a fresh game, whose start clears the preferences, so
 * stars and gems begin from the values each test sets.
 */
package screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import core.BaoVeThanhDia;
import engine.actor.Button;
import engine.core.MyGame;
import manager.GameAttributeManager;
import support.Headless;
import support.Menus;
import support.PlayInput;

/** Upgrade skills from level select: paid with stars, with gems, refused, and the reset. */
public class UpgradeJobsTest {
	private BaoVeThanhDia game;
	private UpgradeScreenGroup upgrade;

	@Before
	public void openUpgrade() {
		// The footer's upgrade button starts a screen change, and Menus.load runs frames until it
		// is done before the group is read.
		game = Menus.boot();
		Menus.go(game, new MappingScreen());
		Headless.click(Menus.get(((MappingScreen) game.getScreen()).mappingScreenFooter, "btUpgrade"));
		Menus.load(game);
		upgrade = ((UpgradeScreen) game.getScreen()).upgradeScreenGroup;
	}

	/** Taps the skill, then the group's upgrade button; returns the board shown. */
	private UpgradeScreenGroup.NotiBoard buy(int code) {
		// The tens digit picks the skill group and the units digit the button, both counted from
		// 1: code 11 gives skillGroups[0].skillButtons[0], code 23 would give
		// skillGroups[1].skillButtons[2].
		Headless.click(upgrade.skillGroups[code / 10 - 1].skillButtons[code % 10 - 1]);
		assertTrue(upgrade.btUpgrade.isVisible());
		Headless.click(upgrade.btUpgrade);
		return upgrade.notiBoard;
	}

	private static Array<Button> buttons(com.badlogic.gdx.scenes.scene2d.Group group) {
		Array<Button> buttons = new Array<>();
		// Only direct children that are Buttons, in child order; the tests pick the reset and
		// confirm buttons by that position.
		for (Actor actor : group.getChildren()) {
			if (actor instanceof Button) {
				buttons.add((Button) actor);
			}
		}
		return buttons;
	}

	@Test
	public void starsPayForASkillAndTheResetRefundsThem() {
		GameAttributeManager.setStars(10);
		assertEquals(UpgradeScreenGroup.NotiBoard.UPGRADE_SUCCESS, buy(11).getType());
		assertTrue(GameAttributeManager.isUnlockUpgradeSkillInPreference(11));
		// Ten stars less skill 11's price leaves 4, so it cost 6 here.
		assertEquals(4, GameAttributeManager.getStars());

		Headless.click(buttons(upgrade).get(1));
		// The reset gives the stars back and locks the skill again.
		assertEquals(10, GameAttributeManager.getStars());
		assertFalse(GameAttributeManager.isUnlockUpgradeSkillInPreference(11));

		MyGame.myInputProcessor.keyDown(Keys.BACK);
		Menus.load(game);
		assertTrue(game.getScreen() instanceof MappingScreen);
	}

	@Test
	public void aMissingPrerequisiteIsNoticed() {
		GameAttributeManager.setStars(10);
		UpgradeScreenGroup.NotiBoard board = buy(12);
		assertEquals(UpgradeScreenGroup.NotiBoard.UPGRADE_REQUIRED, board.getType());
		assertTrue(board.lbNoti.getText().toString().startsWith("Required"));
		assertFalse(GameAttributeManager.isUnlockUpgradeSkillInPreference(12));
		// A refused upgrade spends nothing.
		assertEquals(10, GameAttributeManager.getStars());
	}

	@Test
	public void gemsPayWhenStarsAreShortUnlessGemsAreShortToo() {
		GameAttributeManager.setGems(400);
		UpgradeScreenGroup.NotiBoard board = buy(13);
		assertTrue(board.lbNoti.getText().toString().contains(" 341 gems"));
		// The board's first button confirms the gem payment.
		Headless.click(buttons(board).first());
		assertTrue(GameAttributeManager.isUnlockUpgradeSkillInPreference(13));
		assertEquals(400 - 341, GameAttributeManager.getGems());
		assertEquals("59", upgrade.lbGems.getText().toString());

		board = buy(14);
		// 461 is more than the 59 left, so confirming opens the purchase board instead and nothing
		// changes.
		assertTrue(board.lbNoti.getText().toString().contains(" 461 gems"));
		Headless.click(buttons(board).first());
		assertEquals(UpgradeScreenGroup.NotiBoard.ASK_FOR_PURCHASE, upgrade.notiBoard.getType());
		assertFalse(GameAttributeManager.isUnlockUpgradeSkillInPreference(14));
		assertEquals(59, GameAttributeManager.getGems());
	}

	@Test
	public void aTapWhereSkill11IsDrawnSelectsIt() {
		PlayInput input = PlayInput.install();
		Headless.render(game, 1);
		// Unlike Headless.click, which fires at the button itself, this tap goes through the
		// game's input processor at the button's stage point, so it checks what the stage hits
		// there.
		input.tap(upgrade.skillGroups[0].skillButtons[0]);
		assertEquals(11, upgrade.upgradeSkillCode);
		assertTrue(upgrade.btUpgrade.isVisible());
	}
}
