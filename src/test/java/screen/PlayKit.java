/*
 * Statically imported by the play tests so they can reach a PlayScreen's private parts and drive
 * it frame by frame. Fields are read by name through Menus.get, and the game comes from the
 * screen's mGame. Screen changes go through the loading screen: shown runs frames until loading
 * ends and returns whatever screen is then current.
 */
package screen;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import core.BaoVeThanhDia;
import enemy.Enemy;
import layout.NotiBoard;
import layout.UILayer;
import manager.EnemyGenerator;
import support.Headless;
import support.Menus;

/** Small helpers for the play tests: private fields, boards, frames. */
public final class PlayKit {
	public static Object get(Object o, String name) {
		return Menus.get(o, name);
	}

	public static UILayer ui(PlayScreen s) {
		return (UILayer) get(s, "uiLayer");
	}

	public static EnemyGenerator gen(PlayScreen s) {
		return s.enemyManager.getEnemyGenerator();
	}

	public static BaoVeThanhDia game(PlayScreen s) {
		return (BaoVeThanhDia) s.mGame;
	}

	public static void click(Object owner, String field) {
		Headless.click((Actor) get(owner, field));
	}

	/** Opens a level as its badge does, and runs frames until it is on. */
	public static PlayScreen open(BaoVeThanhDia game, PlayScreen s) {
		game.setLoadingScreen(s);
		// The cast fails if loading ends on any screen other than a PlayScreen.
		return (PlayScreen) shown(game);
	}

	/** Runs frames through the loading screen a button started; returns the screen then on. */
	public static com.badlogic.gdx.Screen shown(BaoVeThanhDia game) {
		Headless.renderUntilLoaded(game);
		return game.getScreen();
	}

	public static PlayScreen next(PlayScreen s) {
		// Used after a button has started a load, and returns the PlayScreen it leads to.
		return (PlayScreen) shown(game(s));
	}

	/** The shown notice board (start board or tutorial step), or null. */
	public static NotiBoard board(PlayScreen s) {
		for (Actor a : s.stage.getActors()) {
			// Only visible boards count, so a hidden board left among the stage's actors is
			// skipped.
			if (a instanceof NotiBoard && a.isVisible()) {
				return (NotiBoard) a;
			}
		}
		return null;
	}

	/** Clicks away every notice board in turn; returns how many were shown. */
	public static int dismissBoards(PlayScreen s) {
		int n = 0;
		// At most ten clicks are made, so a board that keeps reappearing cannot loop forever; the
		// return value is the number of clicks.
		for (NotiBoard b; (b = board(s)) != null && n < 10; n++) {
			// NotiBoard.setStage keeps the stage to itself, so getStage() is null: the touch goes
			// in through the screen's stage, as a real touch on the board does.
			Vector2 p = b.localToStageCoordinates(new Vector2(400, 240));
			Vector2 screen = s.stage.stageToScreenCoordinates(p);
			s.stage.touchDown((int) screen.x, (int) screen.y, 0, 0);
			s.stage.touchUp((int) screen.x, (int) screen.y, 0, 0);
		}
		return n;
	}

	public static void render(PlayScreen s, int frames) {
		Headless.render(game(s), frames);
	}

	/** Stands in for the towers: every enemy on the map takes a fatal hit. */
	public static void killAll(PlayScreen s) {
		for (Enemy e : s.enemyManager.getListEnemy()) {
			e.damage(1e9f, bullet.DamageType.PHISYCAL, true);
		}
	}
}
