/*
 * Basic enemy using the walk frames of id 1 at 0.1 seconds per frame, with the same duration
 * applied to its die frames.
 */
package enemy;

import assets.FramesGenerator;

/**
 * 
 * Class Runner extends {@link Enemy}
 * 
 */
public class Runner extends Enemy {
	public Runner() {
		super(FramesGenerator.getEnemyWalkTextureRegion(1));
	}

	@Override
	protected void privateInit() {
		// set animation
		setFrameDuration(.1f);

	}

	@Override
	public void adjustImageForDieFrames() {
		privateInit();
	}

	@Override
	public void die() {
		super.die();
	}
}
