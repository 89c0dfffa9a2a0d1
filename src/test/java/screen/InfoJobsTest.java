/*
 * Walks from the level-select screen to Info, into its enemy and tower screens, and back. Each
 * click goes through Headless.click followed by Menus.load, so the next screen is in place before
 * its type is asserted.
 */
package screen;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;

import core.BaoVeThanhDia;
import support.Headless;
import support.Menus;

/** Info from level select: enemy and tower screens, Escape (the back key) to Info, Info's back to Mapping. */
public class InfoJobsTest {
	private BaoVeThanhDia game;

	private void click(Actor actor) {
		Headless.click(actor);
		Menus.load(game);
	}

	private InfoScreenGroup info() {
		assertTrue(game.getScreen() instanceof InfoScreen);
		return ((InfoScreen) game.getScreen()).infoGroup;
	}

	/** Escape, through the desktop start's input, as its back key. */
	private void back() {
		// The key goes straight to the current input processor, the path a real Escape press
		// takes.
		Gdx.input.getInputProcessor().keyDown(Keys.ESCAPE);
		Menus.load(game);
	}

	@Test
	public void enemyAndTowerInfoOpenFromInfoAndGoBack() {
		game = Menus.boot();
		// Both info screens read level 111's data; without it their render would end the JVM.
		assertTrue("level 111 data missing", Gdx.files.internal("data/PlayingScreenData/Map 1.1.1/enemy.txt").exists());
		Menus.go(game, new MappingScreen());
		click(Menus.get(((MappingScreen) game.getScreen()).mappingScreenFooter, "btInfo"));

		click(info().imgAttackLabel.getParent());
		assertTrue(game.getScreen() instanceof EnemyInforScreen);
		// A few frames render the info screen before leaving it, so its draw code runs at least
		// once.
		Headless.render(game, 5);
		back();

		click(info().imgDefenseLabel.getParent());
		assertTrue(game.getScreen() instanceof TowerInforScreen);
		Headless.render(game, 5);
		back();

		// Info's own back button, unlike Escape, must lead to the mapping screen.
		click(info().btBack);
		assertTrue(game.getScreen() instanceof MappingScreen);
	}
}
