/*
 * Drives whole levels frame by frame to check how rounds start and end: tutorial boards tied to
 * round numbers, the countdown and its flags, the mana a started round gives, health lost to
 * enemies that reach the end, the speed and pause controls, and the arrows drawn along a path. The
 * assertions read static fields of Flag and GameAttributeManager, so each test begins with
 * Headless.startLevel and checks only what that level has done since. Frames advance only through
 * render, each one Headless.FRAME of game time, which is how the frame counts below turn into
 * seconds.
 */
package screen;

import static org.junit.Assert.*;
import static screen.PlayKit.*;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import data.Wave;
import layout.NotiBoard;
import layout.PauseGroup;
import layout.UILayer;
import manager.EnemyGenerator;
import manager.GameAttributeManager;
import support.Headless;
import support.Menus;
import utils.Flag;
import utils.GameString;

public class PlayScreenRoundsTest {
	@Test
	public void level111TutorialStepsComeAtTheirRoundsAndOpenTowersAndTiles() {
		PlayScreen s = Headless.startLevel(111);
		assertTrue(Flag.isShowingTutorial);
		assertEquals(GameString.getTutorialInPlayScreen(1), board(s).getLbNoti().getText().toString());
		// At the start tower 0 is active and tower 2 is not, and tiles (2,6) and (4,6) take towers
		// on layer index 1 while (6,7) does not yet; all of these are open by the end.
		assertTrue(tower(0) && !tower(2) && tile(2, 6) && tile(4, 6) && !tile(6, 7));
		// Two boards stand before play, and both must be dismissed before the tutorial flag drops.
		assertEquals(2, dismissBoards(s));
		assertFalse(Flag.isShowingTutorial);

		EnemyGenerator g = gen(s);
		Map<Integer, String> steps = new TreeMap<>();
		// Runs at most 40000 frames, stopping at end of game or at round 15. Each frame records
		// any board's text under the current round count, so a second board in the same round
		// would overwrite the first, and kills every enemy so rounds keep passing without loss.
		for (int f = 0; f < 40000 && !Flag.isEndGame && g.getRoundCount() < 15; f++) {
			render(s, 1);
			NotiBoard b = board(s);
			if (b != null) {
				steps.put(g.getRoundCount(), b.getLbNoti().getText().toString());
				dismissBoards(s);
			}
			killAll(s);
			// flags are tapped once the countdown runs, so each round's step comes first
			if (ui(s).getBtPlays().size > 0 && GameAttributeManager.timeCount < 15) {
				Headless.click(ui(s).getBtPlays().first());
			}
		}
		Map<Integer, String> expected = new TreeMap<>();
		// Pairs of round count and tutorial step: {12, 9} means the board seen while the count was
		// 12 showed tutorial text 9. The maps are compared whole, so rounds not listed here must
		// show no board at all.
		int[][] roundText = {{1, 3}, {3, 4}, {4, 5}, {5, 6}, {7, 7}, {8, 8}, {12, 9}, {14, 10}};
		for (int[] rt : roundText) {
			expected.put(rt[0], GameString.getTutorialInPlayScreen(rt[1]));
		}
		assertEquals(expected, steps);
		// By the end every listed tower code has been switched on by the tutorial.
		for (int code : new int[] {2, 1, 3, 4, 51, 52, 11, 21, 31, 41}) {
			assertTrue("tower " + code, tower(code));
		}
		int[][] tiles = {{6, 7}, {8, 4}, {4, 2}, {2, 2}, {12, 2}, {12, 4}, {14, 4}, {12, 8}, {10, 8}, {8, 6}};
		for (int[] t : tiles) {
			assertTrue("tile " + t[0] + "," + t[1], tile(t[0], t[1]));
		}
	}

	@Test
	public void countdownWarningBoardAndFlagsStartRoundsWithMana() {
		PlayScreen s = Headless.startLevel(112);
		assertEquals(1, dismissBoards(s));
		EnemyGenerator g = gen(s);
		UILayer ui = ui(s);
		render(s, 1);
		// One flag button per wave of the first round.
		assertEquals(g.stageDescription.roundList.get(0).waveList.size(), ui.getBtPlays().size);

		// the warning mark opens the enemy counts of the coming round; the countdown waits
		Headless.click((Actor) get(ui, "imgWarning"));
		WarningBoardGroup w = ui.getWarningBoardGroup();
		assertTrue(Flag.isShowingWaveDetailBoard);
		// Counts are kept per enemy type, which is 1-based in Wave, so type 3 lands at index 2;
		// several waves of one type add up.
		int[] counts = new int[15];
		for (Wave wave : g.stageDescription.roundList.get(0).waveList) {
			counts[wave.enemyType - 1] += wave.enemyTotal;
		}
		assertArrayEquals(counts, w.enemiesAmount);
		float time = GameAttributeManager.timeCount;
		render(s, 30);
		// Thirty frames pass with the board open and the countdown does not move.
		assertEquals(time, GameAttributeManager.timeCount, 0);
		Headless.click(w);
		// A click on the board takes it off the stage.
		assertNull(w.getStage());

		// 15 s on a clear map, then the round starts by itself for 1 mana
		int mana = GameAttributeManager.mana;
		// 440 frames are 440/30 ≈ 14.67 s, short of 15, so no round has started yet; 20 more reach
		// ≈ 15.33 s and round 1 is out.
		render(s, 440);
		assertEquals(0, g.getLastStartRound());
		render(s, 20);
		assertEquals(1, g.getLastStartRound());
		assertEquals(mana + 1, GameAttributeManager.mana);
		assertEquals(0, ui.getBtPlays().size);

		// once round 1 is out, round 2's flags show while its enemies walk: a quick tap gives 5
		for (int f = 0; f < 3000 && ui.getBtPlays().size == 0; f++) {
			render(s, 1);
		}
		render(s, 20); // the flags pop in
		// Enemies still on the map make this the early tap, worth 5 mana rather than the 1 of a
		// round that starts by itself.
		assertFalse(s.enemyManager.getListEnemy().isEmpty());
		mana = GameAttributeManager.mana;
		Headless.click(ui.getBtPlays().first());
		assertEquals(2, g.getLastStartRound());
		assertEquals(mana + 5, GameAttributeManager.mana);
	}

	@Test
	public void enemiesWalkThePathAndEachCostsOneHealthAtTheEnd() {
		PlayScreen s = Headless.startLevel(112);
		dismissBoards(s);
		render(s, 20); // the flag pops in
		EnemyGenerator g = gen(s);
		Headless.click(ui(s).getBtPlays().first());
		int health = GameAttributeManager.healthCurrent;
		// No enemy is killed, so the loop ends once round 1 has started and every enemy has left
		// the list, capped at 9000 frames.
		for (int f = 0; f < 9000 && (g.getRoundCount() == 0 || !s.enemyManager.isEmptyList()); f++) {
			render(s, 1);
		}
		// Health lost equals the number of enemies in round index 0: one each.
		assertEquals(health - g.getTotalEnemyInRound(0), GameAttributeManager.healthCurrent);
		// the map is clear again: a new 15 s countdown with round 2's flags
		render(s, 1);
		// The countdown was set back to 15 when the map cleared, and one more frame has run off
		// it.
		assertEquals(15 - 0.01f - Headless.FRAME, GameAttributeManager.timeCount, 0.001f);
		// One flag per wave of the next round.
		assertEquals(g.getWaveList().size(), ui(s).getBtPlays().size);
	}

	@Test
	public void fastSpeedPauseResumeAndThePauseMenu() {
		PlayScreen s = Headless.startLevel(112);
		dismissBoards(s);
		render(s, 1);
		UILayer ui = ui(s);
		float time = GameAttributeManager.timeCount;
		click(ui, "btFast");
		render(s, 30);
		// Thirty frames are one second of FRAME time; with fast on the countdown drops 2 s, so
		// fast doubles the speed.
		assertEquals(time - 2, GameAttributeManager.timeCount, 0.01f);
		click(ui, "btFast");
		// A second tap turns fast off again.
		assertFalse(Flag.isFastButtonClicked);

		click(ui, "btPause");
		PauseGroup pause = (PauseGroup) get(ui, "pauseGroup");
		// Pausing attaches the pause group to the UI layer.
		assertSame(ui, pause.getParent());
		time = GameAttributeManager.timeCount;
		render(s, 30);
		// While paused the countdown does not move.
		assertEquals(time, GameAttributeManager.timeCount, 0);
		click(pause, "btResume");
		assertNull(pause.getParent());
		render(s, 30);
		// After resume the countdown runs at normal speed again: 30 frames, one second.
		assertEquals(time - 1, GameAttributeManager.timeCount, 0.01f);

		click(ui, "btPause");
		click(pause, "btReplay");
		// Replay hands the game a new PlayScreen of the same level, and the pause flag is clear on
		// it.
		PlayScreen replay = next(s);
		assertNotSame(s, replay);
		assertEquals(112, replay.level);
		assertFalse(Flag.isPauseButtonClicked);

		click(ui(replay), "btPause");
		click(get(ui(replay), "pauseGroup"), "btLevel");
		assertTrue(shown(game(s)) instanceof MappingScreen);

		// The back key opens the same pause group as the pause button, so its menu button can be
		// pressed next.
		PlayScreen third = open(game(s), new PlayScreen(112));
		third.onBackKeyPressed();
		click(get(ui(third), "pauseGroup"), "btMenu");
		assertTrue(shown(game(s)) instanceof MainMenuScreen);
	}

	@Test
	public void aPathWhoseFirstStepGoesLeftHasItsFirstArrowsLeadingLeftOnTheTileRow() {
		PlayScreen s = Headless.startLevel(112);
		Wave w = gen(s).getWaveList().get(0);
		w.iStart = 24; // level 112's end, and the way back to its start: the first step goes left
		w.iEnd = 0;
		gen(s).generatePath(); // as at a round's start
		Array<?> showers = Menus.get(s.getTileMapManager().pathShowerManager, "pathShowers");
		Array<? extends Actor> arrows = Menus.get(showers.first(), "pathFragments");
		// The start tile's y gives the row the first arrows must sit on.
		float y = s.getTileMapManager().getTileMap(24, w.jStart, w.kStart).getY();
		for (int i = 0; i < 3; i++) {
			assertEquals(y, arrows.get(i).getY(), 0);
			assertTrue(i == 0 || arrows.get(i).getX() < arrows.get(i - 1).getX()); // each moves on to the next
		}
	}

	/**
	 * Whether the tower with this code is switched on in the currently loaded attributes.
	 */
	private static boolean tower(int code) {
		return GameAttributeManager.towersAttributes.getTowerAttributeByTowerCode(code).isActive;
	}

	/**
	 * Whether tile (i, j) on layer index 1 accepts a tower, as read from the loaded map
	 * description.
	 */
	private static boolean tile(int i, int j) {
		return GameAttributeManager.mapDescription.towerLocatableBooleans[i][j][1];
	}
}
