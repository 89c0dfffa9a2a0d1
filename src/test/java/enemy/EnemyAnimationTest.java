package enemy;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import data.Wave;
import manager.EnemyGenerator;
import map.TileMapManager;
import screen.PlayScreen;
import support.Headless;
import support.PlayInput;

public class EnemyAnimationTest {
	@Test
	public void aWalkingEnemyShowsEachWalkFrameInTurnAndStartsAgain() {
		PlayInput input = PlayInput.openLevelPastStartBoard(112);
		PlayScreen screen = input.screen;
		EnemyGenerator generator = screen.enemyManager.getEnemyGenerator();
		TileMapManager map = screen.getTileMapManager();
		Wave wave = generator.getWaveList().get(0);
		Enemy enemy = generator.generateRunner(map.getTileMap(wave.iStart, wave.jStart, wave.kStart),
				map.getTileMap(wave.iEnd, wave.jEnd, wave.kEnd), wave.enemyType);
		int frames = enemy.getFrames().length;

		List<Integer> shown = new ArrayList<Integer>();
		shown.add(enemy.getFrameNumber());
		for (int i = 0; i < (frames + 1) * 3; i++) { // 3 game frames per 0.1 s walk frame
			Headless.render(input.game, 1);
			if (enemy.getFrameNumber() != shown.get(shown.size() - 1)) {
				shown.add(enemy.getFrameNumber());
			}
		}

		List<Integer> expected = new ArrayList<Integer>();
		for (int i = 0; i < frames; i++) {
			expected.add(i);
		}
		expected.add(0);
		assertEquals(expected, shown.subList(0, Math.min(shown.size(), frames + 1)));
	}
}
