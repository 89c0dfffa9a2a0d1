/*
 * Sets up an enemy with walk frames 3, a horizontal image offset that depends on facing, and
 * faster frames when dying.
 */
package enemy;

import assets.FramesGenerator;

public class Butcher extends Enemy {
	
	public Butcher() {
		super(FramesGenerator.getEnemyWalkTextureRegion(3));
	}
	
	@Override
	protected void privateInit() {
		setAdjustImage(5, 0);
		setFrameDuration(0.2f);
	}

	@Override
	public void	adjustImageForDieFrames() {
		privateInit();
		setFrameDuration(0.1f);
	}

	@Override
	public void setFlipX(boolean isFlipX) {
		super.setFlipX(isFlipX);
		// The offset is 5 when not flipped and -15 when flipped.
		if(!isFlipX) setAdjX(5);
		else setAdjX(-15);
	}
	
}
