package manager;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import bullet.Bullet;
import data.Wave;
import enemy.Enemy;
import map.TileMapManager;
import screen.PlayScreen;
import support.Headless;
import support.PlayInput;

public class BulletManagerTest {
	@Test
	public void anArrowThatHitIsFreedToThePoolAndObtainedAgain() {
		PlayScreen screen = PlayInput.openLevel(112).screen;
		EnemyGenerator generator = screen.enemyManager.getEnemyGenerator();
		TileMapManager map = screen.getTileMapManager();
		Wave wave = generator.getWaveList().get(0);
		Enemy enemy = generator.generateRunner(map.getTileMap(wave.iStart, wave.jStart, wave.kStart),
				map.getTileMap(wave.iEnd, wave.jEnd, wave.kEnd), wave.enemyType);
		float health = enemy.getEnemyAttributes().health;

		BulletManager.createArrow(enemy.getCenterX(), enemy.getCenterY(), enemy, 1, 0);
		Bullet arrow = BulletManager.getUsableBulletArray().get(0);
		for (int i = 0; i < 30 && !BulletManager.getUsableBulletArray().isEmpty(); i++) {
			BulletManager.update(Headless.FRAME); // the arrow flies, hits and goes back to the pool
		}

		assertTrue(enemy.getEnemyAttributes().health < health);
		assertTrue(BulletManager.getUsableBulletArray().isEmpty());
		BulletManager.createArrow(enemy.getCenterX(), enemy.getCenterY(), enemy, 1, 0);
		assertSame(arrow, BulletManager.getUsableBulletArray().get(0));
	}
}
