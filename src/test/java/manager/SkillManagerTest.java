/*
 * Covers the four skills of level 112 through the UI layer. The chest button is tapped to reveal
 * the skill icons, and each skill is cast by pressing its icon, dragging onto an open ground tile
 * and releasing. Mana is a static field in GameAttributeManager that the tests overwrite between
 * casts, and each icon's touchable flag and countdown label show whether mana and cooldown allow
 * another cast. The freezer test reaches the FreezerManager by field name and draws a freezer into
 * a recording batch to see where its particles land. Flag.isTimeStopping is global, so the reload
 * test checks that a new PlayScreen clears it.
 */
package manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import core.BaoVeThanhDia;
import data.Wave;
import engine.graphics2d.Unit;
import layout.LabelButton;
import layout.SkillIcon;
import layout.UILayer;
import map.TileMap;
import map.TileMapManager;
import screen.PlayScreen;
import skill.FreezerManager;
import support.Headless;
import support.Menus;
import support.PlayInput;
import utils.Flag;

public class SkillManagerTest {
	private BaoVeThanhDia game;
	private PlayInput input;
	/**
	 * Filled in icon order by the first test, so aim and assertSkill index skills 0 to 3 through
	 * it.
	 */
	private SkillIcon[] icons = new SkillIcon[4];

	@Test
	public void eachSkillTakesItsManaAndStartsItsCooldownAndIconsWaitForBoth() {
		input = PlayInput.openLevelPastStartBoard(112);
		PlayScreen screen = input.screen;
		game = input.game;
		UILayer ui = Headless.find(screen.stage.getRoot(), UILayer.class);
		input.tap(Headless.find(ui, LabelButton.class).getButton(), 4, 4); // the chest (off its label)
		Headless.render(game, 20);
		// The icons share one parent, and its first four children are taken as skills 0 to 3 in
		// order.
		Group skills = Headless.find(ui, SkillIcon.class).getParent();
		for (int i = 0; i < 4; i++) {
			icons[i] = (SkillIcon) skills.getChildren().get(i);
			assertEquals(Touchable.enabled, icons[i].getTouchable());
		}
		TileMap ground = groundTile(screen.getTileMapManager(), 5);
		float x = ground.getCenterX() * GameAttributeManager.gameAttribute.zoom;
		float y = ground.getCenterY() * GameAttributeManager.gameAttribute.zoom;

		aim(0, x, y); // meteor shower: 90 mana, 120 s
		// With 90 spent and 10 left, the mana at the start must have been 100.
		assertSkill(0, 10, 120);
		for (SkillIcon icon : icons) {
			assertEquals(Touchable.disabled, icon.getTouchable()); // 10 mana is short for all
		}
		// Refilling to 100 re-enables the skills whose cooldown is not running but leaves skill 0
		// disabled, separating the mana check from the cooldown check.
		GameAttributeManager.mana = 100;
		Headless.render(game, 1);
		assertEquals(Touchable.disabled, icons[0].getTouchable()); // still cooling down
		assertEquals(Touchable.enabled, icons[1].getTouchable());

		aim(1, x, y); // mine: 60 mana, 60 s
		assertSkill(1, 40, 60);
		aim(2, x, y); // freeze: 40 mana, 40 s
		// 100 - 60 = 40, then 40 - 40 = 0, so these casts chain without a refill.
		assertSkill(2, 0, 40);

		GameAttributeManager.mana = 100;
		Headless.render(game, 1);
		input.tap(icons[3].imgIcon); // time stop: 70 mana, 60 s, 6 s of stopped time
		Headless.render(game, 1);
		assertSkill(3, 30, 60);
		assertTrue(Flag.isTimeStopping);
		// These frames run past the six seconds of stopped time; a countdown of at most 60 - 6 =
		// 54 requires the cooldown to keep counting while time is stopped.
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

		// Opening a new PlayScreen of the same level through the loading screen must clear the
		// global flag the running time stop left set.
		game.setLoadingScreen(new PlayScreen(112));
		Headless.renderUntilLoaded(game);
		assertFalse(Flag.isTimeStopping);
	}

	@Test
	public void eachFreezerExplodesWhereItLiesOneSecondAfterItsOwnTrigger() {
		input = PlayInput.openLevelPastStartBoard(112);
		game = input.game;
		PlayScreen screen = input.screen;
		// The freeze manager is reached through the private skillManager field, and freezers are
		// placed with its own method rather than through the icon.
		FreezerManager freeze = ((SkillManager) Menus.get(screen, "skillManager")).freeze;
		TileMap a = groundTile(screen.getTileMapManager(), 5), b = groundTile(screen.getTileMapManager(), 15);
		drop(freeze, a);
		drop(freeze, b);
		Group freezers = Menus.get(freeze, "grFreezer");
		Actor first = freezers.getChildren().get(0), second = freezers.getChildren().get(1);

		// Spawns the first wave's enemy type on tile a, with the wave's end tile as its goal, to
		// set off the freezer lying there.
		runnerOn(screen, a);
		Headless.render(game, 40); // it is set off, and explodes 1 s later
		List<Float> xs = particlesDrawnBy(first);
		assertFalse(xs.isEmpty());
		// Every drawn particle lies within 40 units of a's centre in x, so the explosion happens
		// where the freezer lies and not where the runner has walked to.
		for (float x : xs) {
			assertEquals(a.getCenterX(), x, 40);
		}
		Headless.render(game, 40); // its explosion is over
		runnerOn(screen, b);
		Headless.render(game, 10);
		// Ten frames after the second trigger is short of the one-second delay, so the second
		// freezer must draw nothing yet; its timer counts from its own trigger, not the first
		// one's.
		assertTrue(particlesDrawnBy(second).isEmpty());
	}

	/** The freeze icon's press starts the placing; a touch on the tile drops a freezer there. */
	private void drop(FreezerManager freeze, TileMap tile) {
		freeze.activeLocateFreezer();
		float zoom = GameAttributeManager.gameAttribute.zoom;
		input.down(tile.getCenterX() * zoom, tile.getCenterY() * zoom);
		Headless.render(game, 1);
		input.up(tile.getCenterX() * zoom, tile.getCenterY() * zoom);
		Headless.render(game, 1);
	}

	private static void runnerOn(PlayScreen screen, TileMap tile) {
		EnemyGenerator generator = screen.enemyManager.getEnemyGenerator();
		Wave wave = generator.getWaveList().get(0);
		generator.generateRunner(tile, screen.getTileMapManager().getTileMap(wave.iEnd, wave.jEnd, wave.kEnd), wave.enemyType);
	}

	/** The x of each particle that the freezer draws. */
	private static List<Float> particlesDrawnBy(Actor freezer) {
		List<Float> xs = new ArrayList<>();
		// Each call to this draw overload records the x of the first vertex at offset and draws
		// nothing.
		SpriteBatch batch = new SpriteBatch() {
			@Override
			public void draw(Texture texture, float[] vertices, int offset, int count) {
				xs.add(vertices[offset]);
			}
		};
		batch.begin();
		((Unit) freezer).draw(batch);
		batch.end();
		return xs;
	}

	/** Press on the icon, drag onto the map and release there. */
	private void aim(int skill, float x, float y) {
		// A frame between press, drag and release lets the stage handle them as separate events,
		// and two frames after the release let the cast take effect.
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
		// For integer countdowns the condition allows only coolDown - 1, so right after a 120 s
		// cast the label must read 119.
		assertTrue(countdown + " of " + coolDown, countdown < coolDown && countdown >= coolDown - 1);
		assertEquals(Touchable.disabled, icons[skill].getTouchable());
	}

	private static TileMap groundTile(TileMapManager map, int fromI) {
		// Scans columns from fromI and rows 3 to ROWS - 4, skipping three rows at each edge, and
		// returns the first tile whose node is default; the test fails if there is none.
		for (int i = fromI; i < TileMapManager.COLS; i++) {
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
