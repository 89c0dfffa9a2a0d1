/*
 * An enemy using walk frames 2 that animates at 0.2 seconds per frame, and twice as fast when
 * dying.
 */
package enemy;

import assets.FramesGenerator;

public class DarkWarrior extends Enemy {
	
	public DarkWarrior() {
		super(FramesGenerator.getEnemyWalkTextureRegion(2));
	}
	
	@Override
	protected void privateInit() {
		setFrameDuration(0.2f);
	}

	@Override
	public void adjustImageForDieFrames() {
		setFrameDuration(0.1f);
	}
	
}
