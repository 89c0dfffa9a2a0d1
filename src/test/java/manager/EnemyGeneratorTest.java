/*
 * Checks the enemy generator's timing on level 112. The first round is cut to one wave whose
 * delay, spawn rate, total and health factor are set by hand, and its flag is clicked. Frames are
 * then rendered one at a time while enemyCount is watched, and the frame where the count rises,
 * times the fixed frame length, gives each spawn's time.
 */
package manager;

import static org.junit.Assert.*;
import static screen.PlayKit.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import data.Wave;
import enemy.Enemy;
import screen.PlayScreen;
import support.Headless;

public class EnemyGeneratorTest {
	@Test
	public void aWaveWaitsItsDelayThenSpawnsOneEnemyEachSpawnRateUpToItsTotal() {
		PlayScreen s = Headless.startLevel(112);
		dismissBoards(s);
		EnemyGenerator g = gen(s);
		ArrayList<Wave> waves = g.stageDescription.roundList.get(0).waveList;
		Wave w = waves.get(0);
		// Clearing and re-adding keeps only the first wave, so no other wave's spawns mix into the
		// count.
		waves.clear();
		waves.add(w);
		w.delayStart = 1;
		w.spawnRate = 0.5f;
		w.enemyTotal = 3;
		w.healthModify = 2;
		render(s, 20); // the flag pops in
		Headless.click(ui(s).getBtPlays().first());

		List<Float> times = new ArrayList<>();
		for (int f = 1; f <= 150; f++) {
			int before = w.enemyCount;
			render(s, 1);
			if (w.enemyCount > before) {
				times.add(f * Headless.FRAME);
			}
		}
		assertEquals(3, times.size());
		// Spawns can only be seen on whole frames, so the tolerances absorb frame quantisation
		// around the 1 s delay and the 0.5 s rate.
		assertEquals(1.05f, times.get(0), 0.06f);
		assertEquals(0.52f, times.get(1) - times.get(0), 0.04f);
		assertEquals(0.52f, times.get(2) - times.get(1), 0.04f);

		float base = data.UnitData.getEnemyAttributes(w.enemyType).baseHeath;
		for (Enemy e : s.enemyManager.getListEnemy()) {
			assertSame(EnemyGenerator.transformIdToClass(w.enemyType), e.getClass());
			// A healthModify of 2 must double baseHeath for every spawned enemy.
			assertEquals(2 * base, e.getEnemyAttributes().baseHeath, 0.001f);
		}
	}
}
