package manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import core.BaoVeThanhDia;
import layout.LabelButton;
import layout.SkillIcon;
import layout.UILayer;
import map.TileMap;
import map.TileMapManager;
import screen.PlayScreen;
import support.Headless;
import support.PlayInput;
import utils.Flag;

public class SkillManagerTest {
	private BaoVeThanhDia game;
	private PlayInput input;
	private SkillIcon[] icons = new SkillIcon[4];

	@Test
	public void eachSkillTakesItsManaAndStartsItsCooldownAndIconsWaitForBoth() {
		input = PlayInput.openLevelPastStartBoard(112);
		PlayScreen screen = input.screen;
		game = input.game;
		UILayer ui = Headless.find(screen.stage.getRoot(), UILayer.class);
		input.tap(Headless.find(ui, LabelButton.class).getButton(), 4, 4); // the chest (off its label)
		Headless.render(game, 20);
		Group skills = Headless.find(ui, SkillIcon.class).getParent();
		for (int i = 0; i < 4; i++) {
			icons[i] = (SkillIcon) skills.getChildren().get(i);
			assertEquals(Touchable.enabled, icons[i].getTouchable());
		}
		TileMap ground = groundTile(screen.getTileMapManager());
		float x = ground.getCenterX() * GameAttributeManager.gameAttribute.zoom;
		float y = ground.getCenterY() * GameAttributeManager.gameAttribute.zoom;

		aim(0, x, y); // meteor shower: 90 mana, 120 s
		assertSkill(0, 10, 120);
		for (SkillIcon icon : icons) {
			assertEquals(Touchable.disabled, icon.getTouchable()); // 10 mana is short for all
		}
		GameAttributeManager.mana = 100;
		Headless.render(game, 1);
		assertEquals(Touchable.disabled, icons[0].getTouchable()); // still cooling down
		assertEquals(Touchable.enabled, icons[1].getTouchable());

		aim(1, x, y); // mine: 60 mana, 60 s
		assertSkill(1, 40, 60);
		aim(2, x, y); // freeze: 40 mana, 40 s
		assertSkill(2, 0, 40);

		GameAttributeManager.mana = 100;
		Headless.render(game, 1);
		input.tap(icons[3].imgIcon); // time stop: 70 mana, 60 s, 6 s of stopped time
		Headless.render(game, 1);
		assertSkill(3, 30, 60);
		assertTrue(Flag.isTimeStopping);
		Headless.render(game, 185);
		assertFalse(Flag.isTimeStopping);
		assertTrue(Integer.parseInt(icons[3].lbCountdown.getText().toString()) <= 54);
	}

	@Test
	public void aLevelLeftDuringTimeStopStartsWithTimeRunning() {
		input = PlayInput.openLevelPastStartBoard(112);
		game = input.game;
		UILayer ui = Headless.find(input.screen.stage.getRoot(), UILayer.class);
		input.tap(Headless.find(ui, LabelButton.class).getButton(), 4, 4);
		Headless.render(game, 20);
		GameAttributeManager.mana = 100;
		Headless.render(game, 1);
		input.tap(((SkillIcon) Headless.find(ui, SkillIcon.class).getParent().getChildren().get(3)).imgIcon);
		Headless.render(game, 1);
		assertTrue(Flag.isTimeStopping);

		game.setLoadingScreen(new PlayScreen(112));
		Headless.renderUntilLoaded(game);
		assertFalse(Flag.isTimeStopping);
	}

	/** Press on the icon, drag onto the map and release there. */
	private void aim(int skill, float x, float y) {
		input.down(icons[skill].imgIcon);
		Headless.render(game, 1);
		input.drag(x, y);
		Headless.render(game, 1);
		input.up(x, y);
		Headless.render(game, 2);
	}

	private void assertSkill(int skill, int mana, int coolDown) {
		assertEquals(mana, GameAttributeManager.mana);
		int countdown = Integer.parseInt(icons[skill].lbCountdown.getText().toString());
		assertTrue(countdown + " of " + coolDown, countdown < coolDown && countdown >= coolDown - 1);
		assertEquals(Touchable.disabled, icons[skill].getTouchable());
	}

	private static TileMap groundTile(TileMapManager map) {
		for (int i = 5; i < TileMapManager.COLS; i++) {
			for (int j = 3; j < TileMapManager.ROWS - 3; j++) {
				TileMap tile = map.getTileMap(i, j, TileMapManager.DEFAULT_LAYER);
				if (tile.getNode().isDefault()) {
					return tile;
				}
			}
		}
		throw new AssertionError("no open ground tile");
	}
}
