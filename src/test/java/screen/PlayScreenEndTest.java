/*
 * Checks how a level ends. It covers star thresholds and best-star bookkeeping in
 * GameAttributeManager, and the win board with its rewards, counted-up score and next and replay
 * buttons. It also covers the lose board with its again and level-select buttons. Levels are
 * opened with a round count passed to PlayScreen and played out by playToEnd, which runs until the
 * global Flag.isEndGame is set, so later assertions read the state the level's end left behind.
 */
package screen;

import static org.junit.Assert.*;
import static screen.PlayKit.*;
import static manager.GameAttributeManager.*;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import core.BaoVeThanhDia;
import support.Headless;
import utils.Flag;

public class PlayScreenEndTest {
	@Test
	public void starsAtEachRoundThresholdAndTheLevelKeepsItsBest() {
		Headless.startGame(false);
		loadGameAttribute(112);
		// Reaching t[i] rounds gives i stars and one more round gives i + 1, so each threshold
		// must be passed, not just met.
		int[] t = gameAttribute.roundConditionToGetStars;
		for (int i = 0; i < 3; i++) {
			assertEquals(i, getStarsWhenGameOver(t[i]));
			assertEquals(i + 1, getStarsWhenGameOver(t[i] + 1));
		}
		setStarsWhenEndLevel(112, 2);
		// A lower result after a higher one keeps the best, a higher one replaces it, and the
		// total of 3 is level 112's alone.
		setStarsWhenEndLevel(112, 1);
		assertEquals(2, getStarsInLevel(112));
		setStarsWhenEndLevel(112, 3);
		assertEquals(3, getStarsInLevel(112));
		assertEquals(3, getStars());
	}

	@Test
	public void winningGivesStarsGemsTheNextLevelsAndTopScoreThenNextAndReplay() {
		BaoVeThanhDia game = Headless.startGame(false);
		int rounds = initStageDescription(111).roundList.size();
		PlayScreen s = playToEnd(open(game, new PlayScreen(111, rounds)), true);
		// Passing every round, rounds + 1, must give the full three stars.
		int stars = getStarsWhenGameOver(rounds + 1);
		assertEquals(3, stars);
		Group win = (Group) get(ui(s), "winGroup");
		assertSame(s.stage, win.getStage());
		assertEquals(3, getStarsInLevel(111));
		assertEquals(3, getStars());
		// Gems start at 100, opening the level costs 5 and the win pays 30.
		assertEquals(100 - 5 + 30, getGems());
		assertTrue(isUnlockLevel(112) && isUnlockLevel(121));
		assertTrue(getScore(111) > 0);
		assertEquals(getScore(111), getTopScore(111));
		// 150 frames let the win board finish showing before its buttons are clicked.
		render(s, 150);
		click(win, "btNext");
		assertTrue(shown(game) instanceof MappingScreen);

		rounds = initStageDescription(112).roundList.size();
		s = playToEnd(open(game, new PlayScreen(112, rounds)), true);
		render(s, 150);
		// The count-up ends on the score itself (190 here, which the last step of 1/30 passes).
		assertEquals(getScore(112) + "", ((Label) get(get(ui(s), "winGroup"), "lbScore")).getText().toString());
		click(get(ui(s), "winGroup"), "btReplay");
		PlayScreen replay = next(s);
		assertNotSame(s, replay);
		assertEquals(112, replay.level);
		assertFalse(Flag.isEndGame);
	}

	@Test
	public void healthRunningOutBeforeAStarShowsTheLoseBoardThenAgainAndLevelSelect() {
		// Without kills the enemies walk through until health runs out.
		PlayScreen s = playToEnd(Headless.startLevel(112), false);
		assertTrue(healthCurrent <= 0);
		Group lose = (Group) get(ui(s), "loseGroup");
		assertSame(ui(s), lose.getParent());
		// On a loss the win board is never put on a stage, and neither stars nor the next level
		// are granted.
		assertNull(((Group) get(ui(s), "winGroup")).getStage());
		assertEquals(0, getStarsInLevel(112));
		assertEquals(95, getGems());
		assertFalse(isUnlockLevel(121));
		render(s, 120);
		click(lose, "btAgain");
		PlayScreen again = next(s);
		assertNotSame(s, again);
		// Starting again takes another 5 gems, from 95 to 90.
		assertEquals(90, getGems());

		again = playToEnd(again, false);
		render(again, 120);
		click(get(ui(again), "loseGroup"), "btLevelSelect");
		assertTrue(shown(game(again)) instanceof MappingScreen);
	}

	/**
	 * Plays on until the level ends: boards are clicked away, fast speed is on. With kill, every
	 * enemy falls (standing in for towers) and each flag is tapped; without, the enemies walk
	 * through and rounds start on their own.
	 */
	private static PlayScreen playToEnd(PlayScreen s, boolean kill) {
		dismissBoards(s);
		click(ui(s), "btFast");
		// The frame cap keeps a level that never ends from hanging; it then fails the assertion
		// below.
		for (int f = 0; f < 60000 && !Flag.isEndGame; f++) {
			dismissBoards(s);
			if (kill) {
				killAll(s);
				// A flag is tapped whenever one is shown, starting the next round without waiting
				// for it.
				if (ui(s).getBtPlays().size > 0) {
					com.badlogic.gdx.scenes.scene2d.Actor flag = ui(s).getBtPlays().first();
					support.Headless.click(flag);
				}
			}
			render(s, 1);
		}
		assertTrue(Flag.isEndGame);
		return s;
	}
}
