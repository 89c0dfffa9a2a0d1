/*
 * An enemy that blocks stun, burn, poison, armor break and partial slows. Each of these calls
 * shows an antimagic circle animation instead of applying the effect. Only a 100 percent slow is
 * passed to the normal handling. The circle follows the wizard's center and stops showing when its
 * animation ends or the wizard is defeated.
 */
package enemy;

import assets.FramesGenerator;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import engine.graphics2d.SpriteA;

public class DarkWizard extends Enemy {
	
	SpriteA animation;
	boolean drawProtectCircle = false;
	
	public DarkWizard() {
		super(FramesGenerator.getEnemyWalkTextureRegion(6));
		
		initProtectCircle();
	}
	
	private void initProtectCircle() {
		animation = new SpriteA(FramesGenerator.getSkillTextureRegions("antimagic", 20));
	}
	
	public void showProtectCircle(){
		drawProtectCircle = true;
		// A blocked effect starts the circle animation again at 0.04 seconds per frame and scale
		// 0.8.
		animation.start(0.04f);
		animation.setScale(0.8f);
	}
	
	@Override
	protected void privateInit() {
		
	}
	
	@Override
	public void stun(float duration) {
		showProtectCircle();
	}
	
	@Override
	public void burn(int burnDamage, float duration) {
		showProtectCircle();
	}
	
	@Override
	public void slow(float slowDuration, int slowAmount) {
		// A slow of exactly 100 percent goes through, while any other amount, such as 30, is
		// blocked.
		if(slowAmount != 100) showProtectCircle();
		else super.slow(slowDuration, slowAmount);
	}
	
	@Override
	public void poison(float poisonDuration, int slowPercent, float poisonDamage) {
		showProtectCircle();
	}
	
	@Override
	public void breakArmor(int amor, float duration) {
		showProtectCircle();
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);
		if(drawProtectCircle && !this.isDefeated()) {
			animation.update(delta);
			// The circle stops showing after one pass, though its position is still updated in
			// that same update.
			if(animation.isAnimationFinished()) drawProtectCircle = false;
			
			animation.setCenterX(getCenterX());
			animation.setCenterY(getCenterY());
		}
	}
	
	@Override
	public void draw(SpriteBatch batch) {
		super.draw(batch);
		if(drawProtectCircle && !this.isDefeated()) animation.draw(batch);
	}
	
	@Override
	public void reset() {
		super.reset();
		drawProtectCircle = false;
	}

	@Override
	public void adjustImageForDieFrames() {
		privateInit();
		setFrameDuration(0.15f);
	}

}
