/*
 * HellGuarder variant with the walk frames of id 13, drawn in layer 2, and a Y adjustment of -15.
 * It keeps the same blast damage rules but uses its own explosion sprite at half scale, centered
 * on both axes of the dragon.
 */
package enemy;

import assets.FramesGenerator;

import engine.graphics2d.SpriteA;

/**
 * Class TyrantDragon extends {@link HellGuarder}, TyrantDragon cũng có khả năng
 * phát nổ
 * 
 */
public class TyrantDragon extends HellGuarder {
	public TyrantDragon() {
		super(FramesGenerator.getEnemyWalkTextureRegion(13));
	}

	@Override
	protected void privateInit() {
		// set animation
		setAdjY(-15f);
	}

	@Override
	protected void initAnimation() {
		animationExplosion = new SpriteA(
				FramesGenerator.getSkillTextureRegions(
						"tyrantdragonexplosion", 7));
		animationExplosion.start(0.1f);
		animationExplosion.setScale(0.5f);
		animationExplosion.resetFrame();
		animationExplosion.setCenterX(this.getCenterX());
		// Unlike the parent, which places the sprite 70 units below the sort Y, this one centers
		// it vertically on the dragon.
		animationExplosion.setCenterY(this.getCenterY());
	}

	@Override
	public int getLayer() {
		return 2;
	}
}
