/*
 * Adds a frame array and a direction to a libGDX Sprite. setFrameIndex shows a frame by index. An
 * angle goes through switchSpinRegion to one of eight SpinState values, and every setSpinState
 * calls the subclass's changeSpinRegion to swap regions. Horizontal flip is held in isFlipX and is
 * put on the region only when vertices are read for drawing.
 */
package engine.graphics2d;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * Sprite whose region is picked by index from a frame array, plus an eight-direction spin state
 * that subclasses map to regions.
 */
public abstract class Animation25D extends com.badlogic.gdx.graphics.g2d.Sprite implements Animator2 {

	protected int frameIndex;
	public float mStateTime = 0;
	public boolean RUN_ANIMATION = false;
	boolean isFlipX;
	/**
	 * The frame array passed in is kept as the same object, and getKeyFrames returns that same
	 * array.
	 */
	private TextureRegion[] regions;

	private Vector2 spinVector = new Vector2();
	private SpinState spinState = SpinState.SPIN_0;
	
	public Animation25D(TextureRegion[] frames) {
		// frames must be non-empty; frames[0] sets the initial region and size.
		super(frames[0]);
		frameIndex = 0;
		regions = frames;
	}

	public void setCenterX(float f) {
		// Uses the current width, so a later size change shifts the centre; set the size first.
		this.setX(f - this.getWidth() / 2);
	}

	public void setCenterY(float f) {
		this.setY(f - this.getHeight() / 2);
	}

	public void setFlipX(boolean value) {
		this.isFlipX = value;
	}

	/**
	 * No bounds check: f must be a valid index into the current frame array.
	 */
	public void setFrameIndex(int f) {
		frameIndex = f;
		this.setRegion(regions[frameIndex]);
	}

	/**
	 * Calls changeSpinRegion on every set, even when the state is unchanged.
	 */
	public void setSpinState(SpinState spinState) {
		this.spinState = spinState;
		// The field is set first, so changeSpinRegion sees the new state.
		changeSpinRegion();
	}

	/**
	 * Only resizes to the first frame; frameIndex is kept and the shown region stays until
	 * setFrameIndex is called, so the old index must fit the new array.
	 */
	public void setKeyFrames(TextureRegion[] frame) {
		regions = frame;
		this.setSize(regions[0].getRegionWidth(), regions[0].getRegionHeight());
	}

	public void resetFrame() {
		setFrameIndex(0);
	}

	public void setSpinVector(float x, float y) {
		this.spinVector.set(x, y);
	}

	public boolean isFlipX() {
		return isFlipX;
	}

	public float getCenterX() {
		return this.getX() + this.getWidth() / 2;
	}

	public float getCenterY() {
		return this.getY() + this.getHeight() / 2;
	}

	/**
	 * Degrees from Vector2.angle(), 0 to 360, counter-clockwise from the positive x axis.
	 */
	public float getSpinAngle() {
		// A zero spin vector gives 0, which maps to SPIN_0.
		return spinVector.angle();
	}

	@Override
	public float[] getVertices() {
		// keep the region's horizontal flip in sync with isFlipX
		if (isFlipX && !super.isFlipX()) {
			super.flip(true, false);
		} else if (!isFlipX && super.isFlipX()) {
			super.flip(true, false);
		}
		return super.getVertices();
	}

	public int getFrameIndex() {
		return frameIndex;
	}

	public TextureRegion[] getKeyFrames() {
		return regions;
	}

	public SpinState getSpinState() {
		return spinState;
	}

	public enum SpinState {
		SPIN_0, SPIN_45, SPIN_90, SPIN_135, SPIN_180, SPIN_225, SPIN_270, SPIN_315
	}

	/**
	 * Snaps an angle in degrees to the nearest 45-degree step, e.g. 100 gives SPIN_90 and 340
	 * gives SPIN_0.
	 */
	protected void switchSpinRegion(float spinAngle) {

		// Example: 200 lies in 157.5 to 202.5 and gives SPIN_180; 350, and any negative angle,
		// give SPIN_0 through this first branch.
		if (spinAngle > 337.5f || spinAngle < 22.5) {
			setSpinState(SpinState.SPIN_0);
		} else if (spinAngle >= 22.5f && spinAngle < 67.5f) {
			setSpinState(SpinState.SPIN_45);
		} else if (spinAngle >= 67.5f && spinAngle < 112.5f) {
			setSpinState(SpinState.SPIN_90);
		} else if (spinAngle >= 112.5f && spinAngle < 157.5f) {
			setSpinState(SpinState.SPIN_135);
		} else if (spinAngle >= 157.5f && spinAngle < 202.5f) {
			setSpinState(SpinState.SPIN_180);
		} else if (spinAngle >= 202.5f && spinAngle < 247.5f) {
			setSpinState(SpinState.SPIN_225);
		} else if (spinAngle >= 247.5f && spinAngle < 292.5f) {
			setSpinState(SpinState.SPIN_270);
		} else if (spinAngle >= 292.5f && spinAngle < 337.5f) {
			setSpinState(SpinState.SPIN_315);
		}
	}

	/**
	 * Called after every setSpinState, with the new state already readable through getSpinState.
	 */
	protected abstract void changeSpinRegion();
}
