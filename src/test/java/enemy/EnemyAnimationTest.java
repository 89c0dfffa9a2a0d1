package enemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

import bullet.DamageType;

import data.Wave;
import manager.EnemyGenerator;
import map.TileMap;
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

	@Test
	public void aCarrierReadsItsSpawnEffectOnceAndAFreedNightmareShipperLetsItsEffectGo() {
		PlayInput input = PlayInput.openLevelPastStartBoard(112);
		EnemyGenerator generator = input.screen.enemyManager.getEnemyGenerator();
		TileMapManager map = input.screen.getTileMapManager();
		Wave wave = generator.getWaveList().get(0);
		TileMap start = map.getTileMap(wave.iStart, wave.jStart, wave.kStart), end = map.getTileMap(wave.iEnd, wave.jEnd, wave.kEnd);

		Carrier carrier = (Carrier) generator.generateRunner(start, end, 12);
		Set<Texture> loaded = new HashSet<Texture>();
		for (int i = 0; i < 450; i++) { // 15 s: two spawn cycles
			Headless.render(input.game, 1);
			if (carrier.particleEffect.getEmitters().size > 0) {
				loaded.add(texture(carrier.particleEffect));
			}
		}
		assertEquals(5, input.screen.enemyManager.getListEnemy().size()); // two imps or wyverns a cycle
		assertEquals(1, loaded.size());

		NightmareShipper shipper = (NightmareShipper) generator.generateRunner(start, end, 14);
		Texture texture = texture(shipper.avoidEffect);
		input.screen.enemyManager.removeEnemyInList(shipper); // freed to the pool, as when it dies
		assertEquals(0, texture.getTextureObjectHandle());
		assertSame(shipper, generator.generateRunner(start, end, 14));
		for (int i = 0; i < 30 && shipper.avoidEffect.getEmitters().size == 0; i++) {
			shipper.damage(1, DamageType.PHISYCAL); // until it dodges, which loads the effect again
		}
		assertNotEquals(0, texture(shipper.avoidEffect).getTextureObjectHandle());
	}

	private static Texture texture(ParticleEffect effect) {
		return effect.getEmitters().first().getSprites().first().getTexture();
	}
}
