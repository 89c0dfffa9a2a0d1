package enemy;

import assets.FramesGenerator;

/**
 * Class UndeadWorm extends {@link Enemy}, UndeadWorm là quái được
 * {@link ImmortalDevil} triệu hồi
 * 
 */
public class UndeadWorm extends Enemy {

	public UndeadWorm() {
		super(FramesGenerator.getEnemyWalkTextureRegion(8));
	}

	/**
	 * No frame duration is set here, so walk and die frames keep the defaults.
	 */
	@Override
	protected void privateInit() {
	}

	@Override
	public void adjustImageForDieFrames() {
	}
}
