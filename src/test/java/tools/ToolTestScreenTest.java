/*
 * Checks that the tool's Test button plays the files the editors write, starting at the round
 * typed in, and that Back returns to the tool menu. writeWorkingFiles puts game, tower, enemy,
 * map, skill and stage files in the local folder before the game starts, so the test screen loads
 * them as level -1. The test then asserts the state set on entry (round count, coins, gems and log
 * text), runs 30 frames and goes back.
 */
package tools;

import static org.junit.Assert.*;

import java.util.ArrayList;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Json;

import org.junit.Test;

import assets.Assets;
import data.GameAttribute;
import data.TowersAttributes;
import data.UpgradeSkillAttributes;
import data.Wave;
import enemy.EnemyAttributes;
import engine.graph.Node3DRepresentation;
import manager.GameAttributeManager;
import screen.TestScreen;
import screen.ToolScreen;
import support.Headless;
import tower.TowerAttributes;

public class ToolTestScreenTest {
	private static void write(String name, Object description) {
		// Passing the runtime class as the known type lets Json leave out the class tag of the top
		// object, so readers that name the class can load it; false overwrites any earlier file.
		Gdx.files.local(name).writeString(new Json().toJson(description, description.getClass()), false);
	}

	private static Wave wave(int type, int total, int row) {
		Wave wave = new Wave();
		wave.enemyType = type;
		wave.enemyTotal = total;
		wave.spawnRate = 2;
		wave.delayStart = 4;
		wave.healthModify = 1;
		// Every wave walks one row j from i 0 to 24 on layer 1, the layer the map below opens.
		wave.jStart = wave.jEnd = row;
		wave.iEnd = 24;
		wave.kStart = wave.kEnd = 1;
		return wave;
	}

	/** The level -1 working files, as the editors write them: an open middle layer, two rounds. */
	private static void writeWorkingFiles() {
		GameAttribute game = new GameAttribute();
		game.coin = 300;
		game.startHealth = 20;
		game.zoom = 1;
		write("game.txt", game);
		ArrayList<TowerAttributes> towers = new ArrayList<>();
		for (int i = 0; i < 29; i++) {
			towers.add(new TowerAttributes());
		}
		TowersAttributes towersAttributes = new TowersAttributes();
		towersAttributes.setTowerAttributes(towers);
		write("tower.txt", towersAttributes);
		EnemiesAttributes enemies = new EnemiesAttributes();
		for (int i = 0; i < 15; i++) {
			EnemyAttributes enemy = new EnemyAttributes();
			enemy.baseHeath = enemy.speed = 1;
			// Type t costs 5 + (t - 1): type 2 pays 6 and type 10 pays 14, the figures in the coin
			// check below.
			enemy.price = 5 + i;
			enemies.list.add(enemy);
		}
		write("enemy.txt", enemies);
		MapDescription map = new MapDescription();
		// Land types stay 0 and no tile allows a tower.
		map.landTypes = new byte[25][15];
		map.towerLocatableBooleans = new boolean[25][15][3];
		map.node3dRepresentations = new Node3DRepresentation[25][15][3];
		for (int i = 0; i < 25; i++) {
			for (int j = 0; j < 15; j++) {
				for (int k = 0; k < 3; k++) {
					map.node3dRepresentations[i][j][k] = new Node3DRepresentation();
				}
				map.node3dRepresentations[i][j][1].setPassableFromDirections(Assets.DIRECTION_DEFAULT);
				map.node3dRepresentations[i][j][1].setPassableToDirections(Assets.DIRECTION_DEFAULT);
			}
		}
		write("map.txt", map);
		UpgradeSkillAttributes skills = new UpgradeSkillAttributes();
		skills.setSkills(new boolean[24]);
		write("skill.txt", skills);
		StageDescription stage = new StageDescription();
		// Round 1 holds 3 enemies of type 2 on row 7 and 1 of type 10 on row 3; round 2 holds 2 of
		// type 1.
		stage.roundList.add(new RoundDescription(new ArrayList<>(java.util.Arrays.asList(wave(2, 3, 7), wave(10, 1, 3)))));
		stage.roundList.add(new RoundDescription(new ArrayList<>(java.util.Arrays.asList(wave(1, 2, 7)))));
		write("stage.txt", stage);
	}

	@Test
	public void testPlaysTheEditedMapFromTheChosenRoundAndBackReturns() throws Exception {
		// Gdx must exist before writeWorkingFiles uses Gdx.files; the game starts only after, so
		// it finds the files.
		Headless.start();
		writeWorkingFiles();
		Stage stage = Ui.start();
		// Read before the test starts so the 5 gems it takes can be checked.
		int gems = GameAttributeManager.getGems();
		Gdx.files.local("log.txt").delete();
		// The round field is the text field showing 1.
		TextField round = Headless.find(stage.getRoot(), TextField.class, field -> field.getText().equals("1"));
		round.setText(""); // no round: the menu stays
		Ui.click(stage.getRoot(), "Test");
		assertTrue(Ui.game.getScreen() instanceof ToolScreen);
		round.setText("2");
		Ui.click(stage.getRoot(), "Test");
		// Test switches screens and loads assets, so frames run until loading ends before the
		// screen is read.
		Ui.waitLoaded();

		TestScreen test = (TestScreen) Ui.game.getScreen();
		assertEquals(-1, GameAttributeManager.getLevel());
		assertEquals(1, test.enemyManager.getEnemyGenerator().getRoundCount());
		// Starting at round 2 credits round 1's enemies: 3 × 6 + 1 × 14 = 32, so 332 coins.
		assertEquals(300 + 3 * 6 + 14, GameAttributeManager.getCoins()); // what round 1 pays
		assertEquals(gems - 5, GameAttributeManager.getGems());
		assertEquals("Khong co loi gi ca!", Gdx.files.local("log.txt").readString());
		Headless.render(Ui.game, 30);

		// The test screen has its own stage, so Ui.stage() is asked again instead of reusing
		// stage.
		Ui.click(Ui.stage().getRoot(), "Back");
		Ui.waitLoaded();
		assertTrue(Ui.game.getScreen() instanceof ToolScreen);
		assertNotNull(Ui.button(Ui.stage().getRoot(), "New rounds"));
	}
}
