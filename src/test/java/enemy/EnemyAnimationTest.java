/*
 * Drives level 112 one frame at a time in the headless game to check how enemies behave. It checks
 * the order of walk frames, how a carrier and a nightmare shipper load and free particle effects,
 * burn timing, and how a death frees the tile and is undone by reset. One render call is 1/30 s,
 * as 450 calls making 15 s shows.
 */
package enemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

import bullet.DamageType;
import data.Wave;
import effect.Burning;
import manager.EnemyGenerator;
import map.TileMap;
import map.TileMapManager;
import support.Headless;
import support.Menus;
import support.PlayInput;

public class EnemyAnimationTest {
	@Test
	public void aWalkingEnemyShowsEachWalkFrameInTurnAndStartsAgain() {
		PlayInput input = PlayInput.openLevelPastStartBoard(112);
		Enemy enemy = input.firstWaveEnemy();
		int frames = enemy.getFrames().length;

		List<Integer> shown = new ArrayList<Integer>();
		shown.add(enemy.getFrameNumber());
		for (int i = 0; i < (frames + 1) * 3; i++) { // 3 game frames per 0.1 s walk frame
			Headless.render(input.game, 1);
			// Records only changes, so shown becomes the sequence of distinct frames; with 4 walk
			// frames the expected list is [0, 1, 2, 3, 0].
			if (enemy.getFrameNumber() != shown.get(shown.size() - 1)) {
				shown.add(enemy.getFrameNumber());
			}
		}

		List<Integer> expected = new ArrayList<Integer>();
		for (int i = 0; i < frames; i++) {
			expected.add(i);
		}
		expected.add(0);
		// Compares only the first frames + 1 entries, so frames after the wrap to 0 are ignored,
		// while a list that is too short fails.
		assertEquals(expected, shown.subList(0, Math.min(shown.size(), frames + 1)));
	}

	@Test
	public void aCarrierReadsItsSpawnEffectOnceAndAFreedNightmareShipperLetsItsEffectGo() {
		PlayInput input = PlayInput.openLevelPastStartBoard(112);
		EnemyGenerator generator = input.screen.enemyManager.getEnemyGenerator();
		TileMapManager map = input.screen.getTileMapManager();
		Wave wave = generator.getWaveList().get(0);
		TileMap start = map.getTileMap(wave.iStart, wave.jStart, wave.kStart), end = map.getTileMap(wave.iEnd, wave.jEnd, wave.kEnd);

		// The casts show that kind 12 yields a Carrier and kind 14 a NightmareShipper.
		Carrier carrier = (Carrier) generator.generateRunner(start, end, 12);
		Set<Texture> loaded = new HashSet<Texture>();
		for (int i = 0; i < 450; i++) { // 15 s: two spawn cycles
			Headless.render(input.game, 1);
			if (carrier.particleEffect.getEmitters().size > 0) {
				// Collects the texture of the effect whenever it has emitters; a single entry
				// after two cycles means the effect was read once and then reused.
				loaded.add(texture(carrier.particleEffect));
			}
		}
		// Five enemies are the carrier and its four spawns from two cycles.
		assertEquals(5, input.screen.enemyManager.getListEnemy().size()); // two imps or wyverns a cycle
		assertEquals(1, loaded.size());

		NightmareShipper shipper = (NightmareShipper) generator.generateRunner(start, end, 14);
		Texture texture = texture(shipper.avoidEffect);
		input.screen.enemyManager.removeEnemyInList(shipper); // freed to the pool, as when it dies
		// A handle of 0 means the texture was disposed when the shipper went back to the pool.
		assertEquals(0, texture.getTextureObjectHandle());
		// The pool hands back the same object, so its second life must load its effect again.
		assertSame(shipper, generator.generateRunner(start, end, 14));
		for (int i = 0; i < 30 && shipper.avoidEffect.getEmitters().size == 0; i++) {
			shipper.damage(1, DamageType.PHISYCAL); // until it dodges, which loads the effect again
		}
		// The effect is loaded anew into a live texture, not the disposed one.
		assertNotEquals(0, texture(shipper.avoidEffect).getTextureObjectHandle());
	}

	private static Texture texture(ParticleEffect effect) {
		return effect.getEmitters().first().getSprites().first().getTexture();
	}

	@Test
	public void aBurnHitsAtOnceThenEachSecondAndARenewedBurnLastsItsWholeDuration() {
		Enemy enemy = PlayInput.openLevel(112).firstWaveEnemy();
		Burning burning = enemy.getEnemyEffect().burning;

		// Eight steps of 0.25 s make 2 s, which is longer than the 1.5 s burn.
		burning.burn(1.5f, 1);
		assertEquals(2, hits(enemy, 8)); // at 0 and 1 s; it ends at 1.5 s, half way to its next hit
		burning.burn(2, 1);
		assertEquals(1, hits(enemy, 1)); // a new burn hits at once
		assertEquals(1, hits(enemy, 6)); // and at 1 s
		burning.burn(2, 1); // renewed at 1.75 s: two more seconds from now
		// Nine steps make 2.25 s, past the renewed burn's 2 s end, so only its hit at once and its
		// hit at 1 s count.
		assertEquals(2, hits(enemy, 9));
	}

	/** Runs the enemy's burn for steps of 0.25 s; returns how many of them hit. */
	private static int hits(Enemy enemy, int steps) {
		int hits = 0;
		for (int i = 0; i < steps; i++) {
			float health = enemy.getEnemyAttributes().health;
			enemy.getEnemyEffect().burning.update(0.25f);
			// Counts steps rather than damage, so a step that hits twice still counts once.
			hits += enemy.getEnemyAttributes().health < health ? 1 : 0;
		}
		return hits;
	}

	@Test
	public void aWalkerKilledOnItsWayLeavesItsTileAndComesBackFromThePoolWithoutBleeding() {
		Enemy enemy = PlayInput.openLevel(112).firstWaveEnemy();
		TileMap next = enemy.getStadingTileMap();
		// The enemy's standing tile starts with exactly this one runner on it.
		assertEquals(1, next.numberOfRunerStandingAt);

		// A huge physical hit kills at once, and damage returns true for the kill.
		assertTrue(enemy.damage(1e9f, DamageType.PHISYCAL));
		// Dying takes the enemy off its tile's count at once.
		assertEquals(0, next.numberOfRunerStandingAt);
		// Death leaves bleeding on; only reset clears it.
		assertTrue((Boolean) Menus.get(enemy.getEnemyEffect().bleeding, "isBleeding"));
		enemy.reset(); // as the pool does when it hands the enemy out again
		assertFalse((Boolean) Menus.get(enemy.getEnemyEffect().bleeding, "isBleeding"));
	}
}
