package enemy;

import assets.FramesGenerator;

/**
 * Class Imp extends {@link Enemy}, Imp được vẽ ở lớp thứ 2
 * 
 */
public class Imp extends Enemy {

	public Imp() {
		super(FramesGenerator.getEnemyWalkTextureRegion(9));
	}

	@Override
	protected void privateInit() {

	}

	@Override
	public int getLayer() {
		// Imp is drawn on layer 2.
		return 2;
	}

	@Override
	public void adjustImageForDieFrames() {
		// Die frames keep the same setup as the walk frames.
		privateInit();
	}
}
