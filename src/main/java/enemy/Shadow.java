/*
 * Half-transparent shadow image bound to one enemy, sized once by the enemy's type id and moved
 * under it on every act. It is never drawn for a DarkWarrior.
 */
package enemy;

import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;

import engine.actor.Image;
import engine.resource.ResourceManager;

import manager.EnemyGenerator;

/**
 * Class Shadow extends {@link Image}, <br>
 * hiện bóng đổ của {@link Enemy}.
 * 
 */
public class Shadow extends Image {

	byte adjX, adjY;
	float resizeDegree;
	Enemy enemy;

	public Shadow(Enemy enemy) {
		super(ResourceManager.get(ResourceLoaders.TX_SHADOW, Texture.class));
		this.enemy = enemy;
		resizeShadowForEachEnemyType();

		// opacity
		setColor(1f, 1f, 1f, .5f);
	}

	private void resizeShadowForEachEnemyType() {
		// Maps the type id to a shadow scale: for example id 7 gives 0.25, id 8 gives 0, and any
		// id not listed falls back to 0.15.
		switch (EnemyGenerator.transformClassToId(enemy.getClass())) {
		case 1:
		case 14:
		case 15:
			resize(0.15f);
			break;
		case 2:
			resize(0.15f);
			break;
		case 3:
			resize(0.2f);
			break;
		case 4:
			resize(0.2f);
			break;
		case 5:
			resize(0.2f);
			break;
		case 6:
			resize(0.2f);
			break;
		case 7:
			resize(0.25f);
			break;
		case 8:
			resize(0f);
			break;
		case 9:
			resize(0.2f);
			break;
		case 10:
			resize(0.3f);
			break;
		case 11:
			resize(0.3f);
			break;
		case 12:
			resize(0.15f);
			break;
		case 13:
			resize(0.3f);
			break;
		default:
			resize(0.15f);
			break;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!(enemy instanceof DarkWarrior)) {
			super.draw(batch, parentAlpha);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		setCenterX(enemy.getCenterX());
		// Subtracting half the height puts the shadow's vertical center on the enemy's sort Y,
		// while its horizontal center follows the enemy's center.
		setY(enemy.getSortY() - getHeight() / 2);
	}
}
