/*
 * Exercises BulletManager's static pool against the first enemy of level 112's first wave. Bullets
 * are created with a static call and advanced by BulletManager.update with the fixed frame time,
 * and they leave the usable array when spent. The loops stop as soon as that array is empty or a
 * frame cap is reached, so a bullet that never finishes fails the emptiness assertion instead of
 * hanging.
 */
package manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.graphics.Texture;

import bullet.Bullet;
import enemy.Enemy;
import screen.PlayScreen;
import support.Headless;
import support.PlayInput;

public class BulletManagerTest {
	@Test
	public void anArrowThatHitIsFreedToThePoolAndObtainedAgain() {
		Enemy enemy = PlayInput.openLevel(112).firstWaveEnemy();
		float health = enemy.getEnemyAttributes().health;

		BulletManager.createArrow(enemy.getCenterX(), enemy.getCenterY(), enemy, 1, 0);
		// The instance is kept so the bullet from the next createArrow can be compared by
		// identity, proving the pool handed the same object back.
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
		PlayInput input = PlayInput.openLevel(112);
		PlayScreen screen = input.screen;
		Enemy enemy = input.firstWaveEnemy();
		// The managed-texture count is taken after the level is open and before the bomb exists,
		// so any texture the explosion loads and does not release shows as a difference.
		int textures = Texture.getNumManagedTextures();
		BulletManager.createBombShooting(enemy.getCenterX(), enemy.getCenterY(), screen.enemyManager.getListEnemy(), enemy, 1, 0);
		for (int i = 0; i < 60 && !BulletManager.getUsableBulletArray().isEmpty(); i++) {
			BulletManager.update(Headless.FRAME); // it explodes, plays its effect and goes back to the pool
		}
		assertTrue(BulletManager.getUsableBulletArray().isEmpty());
		assertEquals(textures, Texture.getNumManagedTextures());
	}
}
