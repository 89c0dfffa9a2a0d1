package manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.graphics.Texture;

import bullet.Bullet;
import data.Wave;
import enemy.Enemy;
import map.TileMapManager;
import screen.PlayScreen;
import support.Headless;
import support.PlayInput;

public class BulletManagerTest {
	/** An enemy of the level's first wave, put on the map. */
	private static Enemy enemyOnTheMap(PlayScreen screen) {
		EnemyGenerator generator = screen.enemyManager.getEnemyGenerator();
		TileMapManager map = screen.getTileMapManager();
		Wave wave = generator.getWaveList().get(0);
		return generator.generateRunner(map.getTileMap(wave.iStart, wave.jStart, wave.kStart),
				map.getTileMap(wave.iEnd, wave.jEnd, wave.kEnd), wave.enemyType);
	}

	@Test
	public void anArrowThatHitIsFreedToThePoolAndObtainedAgain() {
		Enemy enemy = enemyOnTheMap(PlayInput.openLevel(112).screen);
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

	@Test
	public void aBombThatExplodedLetsItsEffectsTexturesGoWhenItIsFreed() {
		PlayScreen screen = PlayInput.openLevel(112).screen;
		Enemy enemy = enemyOnTheMap(screen);
		int textures = Texture.getNumManagedTextures();
		BulletManager.createBombShooting(enemy.getCenterX(), enemy.getCenterY(), screen.enemyManager.getListEnemy(), enemy, 1, 0);
		for (int i = 0; i < 60 && !BulletManager.getUsableBulletArray().isEmpty(); i++) {
			BulletManager.update(Headless.FRAME); // it explodes, plays its effect and goes back to the pool
		}
		assertTrue(BulletManager.getUsableBulletArray().isEmpty());
		assertEquals(textures, Texture.getNumManagedTextures());
	}
}
