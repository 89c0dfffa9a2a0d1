/*
 * Starts the headless game once for the whole class. The first test takes ten screens, two of them
 * play screens for levels 111 and 112. For each one it clears the shared asset manager, queues the
 * resources the screen asks for, blocks until loading ends, and checks every one is loaded under
 * its path and class, so an asset missing from a screen's list shows up by its path. The second
 * test parses the level text files of two maps and a third folder with libGDX Json and checks the
 * counts and shapes the game relies on.
 */
package assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import data.GameAttribute;
import data.TowersAttributes;
import data.UpgradeSkillAttributes;

import engine.resource.ResourceLoader;
import engine.resource.ResourceManager;
import engine.screen.MyScreen;

import screen.EnemyInforScreen;
import screen.InfoScreen;
import screen.MainMenuScreen;
import screen.MappingScreen;
import screen.PlayScreen;
import screen.TestScreen;
import screen.ToolScreen;
import screen.TowerInforScreen;
import screen.UpgradeScreen;

import support.Headless;

import tools.EnemiesAttributes;
import tools.MapDescription;
import tools.RoundDescription;
import tools.StageDescription;

public class ScreenResourcesTest {
	@BeforeClass
	public static void boot() {
		Headless.startGame(false);
	}

	@Test
	public void everyReachableScreenLoadsAllThatItQueues() {
		MyScreen[] screens = {new MainMenuScreen(), new MappingScreen(), new UpgradeScreen(), new InfoScreen(),
				new EnemyInforScreen(), new TowerInforScreen(), new PlayScreen(111), new PlayScreen(112),
				new ToolScreen(), new TestScreen(-1, 1)};
		for (MyScreen screen : screens) {
			// Clearing first unloads the previous screen's assets, so each screen must load on its
			// own and an asset left over from another screen can't hide one that is missing.
			ResourceManager.manager.clear();
			ResourceManager.loadScreenAssets(screen.getScreenNeededResource());
			// Blocks until every queued asset is loaded or fails, so the loop below checks
			// finished results.
			ResourceManager.manager.finishLoading();
			for (ResourceLoader resource : screen.getScreenNeededResource()) {
				assertTrue(resource.pathName, ResourceManager.manager.isLoaded(resource.pathName, resource.clazz));
			}
		}
	}

	@Test
	public void levelFilesParseIntoTheGameDescriptions() {
		Json json = new Json();
		for (String folder : new String[] {"data/PlayingScreenData/Map 1.1.1/", "data/PlayingScreenData/Map 1.1.2/", ""}) {
			GameAttribute game = json.fromJson(GameAttribute.class, Gdx.files.internal(folder + "game.txt"));
			// Both starting health and starting coins must be positive.
			assertTrue(game.startHealth > 0 && game.coin > 0);
			assertEquals(29, json.fromJson(TowersAttributes.class, Gdx.files.internal(folder + "tower.txt"))
					.getTowerAttributes().size());
			assertEquals(15, json.fromJson(EnemiesAttributes.class, Gdx.files.internal(folder + "enemy.txt")).list.size());

			MapDescription map = json.fromJson(MapDescription.class, Gdx.files.internal(folder + "map.txt"));
			// The map grid must be 25 by 15 nodes with 3 entries in each node; only the first row
			// and the first node are checked for the inner sizes.
			assertEquals(25, map.node3dRepresentations.length);
			assertEquals(15, map.node3dRepresentations[0].length);
			assertEquals(3, map.node3dRepresentations[0][0].length);

			StageDescription stage = json.fromJson(StageDescription.class, Gdx.files.internal(folder + "stage.txt"));
			assertFalse(stage.roundList.isEmpty());
			// Every round of the stage must have at least one wave.
			for (RoundDescription round : stage.roundList) {
				assertFalse(round.waveList.isEmpty());
			}
		}
		// The skill file is read once, outside the loop, and must list 24 skills.
		assertEquals(24, json.fromJson(UpgradeSkillAttributes.class, Gdx.files.internal("skill.txt")).getSkills().length);
	}
}
