/*
 * Wraps a libGDX Animation in a Sprite. While running, update adds frame time to stateTime, and
 * each change of time, frames or flip copies the frame for that time into the sprite's region.
 * Frame duration and play mode are also kept in fields, so a later setKeyFrames builds its new
 * Animation with the same settings. Drawing does nothing until frames exist, and it shifts the
 * sprite by the adjust offset only for the draw.
 */
package engine.graphics2d;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import engine.utils.Resetable;

/**
 * Frame animation drawn as a sprite. Play modes are the Animation ones by number: 0 plays once,
 * 2 loops. Frames advance only while running, that is between start and stop. The current frame
 * is drawn adjX, adjY pixels away from the sprite's position.
 */
public class SpriteA extends Sprite implements Animator, Resetable {
	private Animation<TextureRegion> animation;
	/**
	 * Seconds per frame, used for every Animation that setKeyFrames builds.
	 */
	private float frameDuration = 0.1f;
	private int playMode = 0;
	private float stateTime;
	private boolean isRunning;
	private boolean isFlipX;
	private float adjX, adjY;

	/**
	 * Draws nothing until setKeyFrames gives it frames.
	 */
	public SpriteA() {
	}

	public SpriteA(TextureRegion[] frames) {
		super(frames[0]);
		setKeyFrames(frames);
	}

	/**
	 * Sizes the sprite to the first frame and shows the current one.
	 */
	public void setKeyFrames(TextureRegion[] frames) {
		animation = new Animation<TextureRegion>(frameDuration, frames);
		// playMode indexes PlayMode.values(), so it runs from 0 to 5; any other number throws
		// ArrayIndexOutOfBoundsException.
		animation.setPlayMode(PlayMode.values()[playMode]);
		setSize(frames[0].getRegionWidth(), frames[0].getRegionHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		showCurrentFrame();
	}

	public TextureRegion[] getFrames() {
		return animation.getKeyFrames();
	}

	public int getFrameNumber() {
		// Example: 0.25 seconds at 0.1 per frame gives frame 2; with no frames the answer is 0.
		return animation == null ? 0 : animation.getKeyFrameIndex(stateTime);
	}

	public TextureRegion getCurrentFrame() {
		return animation.getKeyFrame(stateTime);
	}

	@Override
	public void setFrameDuration(float frameDuration) {
		this.frameDuration = frameDuration;
		if (animation != null) {
			animation.setFrameDuration(frameDuration);
		}
	}

	public void setPlayMode(int playMode) {
		this.playMode = playMode;
		if (animation != null) {
			animation.setPlayMode(PlayMode.values()[playMode]);
		}
	}

	public void setLooping(boolean isLooping) {
		setPlayMode(isLooping ? 2 : 0);
	}

	/**
	 * Plays from the first frame.
	 */
	@Override
	public void start() {
		isRunning = true;
		resetFrame();
	}

	/**
	 * frameDuration is the time of one frame.
	 */
	@Override
	public void start(float frameDuration) {
		setFrameDuration(frameDuration);
		start();
	}

	public void start(float frameDuration, int playMode) {
		setPlayMode(playMode);
		start(frameDuration);
	}

	@Override
	public void resetFrame() {
		stateTime = 0;
		showCurrentFrame();
	}

	@Override
	public void switchState() {
		// Toggles without rewinding, so play resumes from the kept stateTime; stop and pause keep
		// it too.
		isRunning = !isRunning;
	}

	@Override
	public void stop() {
		isRunning = false;
	}

	@Override
	public void pause() {
		isRunning = false;
	}

	@Override
	public void update(float delta) {
		if (isRunning) {
			// stateTime is not wrapped; the Animation's play mode maps it to a frame.
			stateTime += delta;
			showCurrentFrame();
		}
	}

	@Override
	public boolean isRunning() {
		return isRunning;
	}

	/**
	 * True once a non-looping animation has shown its last frame for its whole duration.
	 */
	public boolean isAnimationFinished() {
		// playMode below 2 means the two non-looping modes. Example: 5 frames at 0.1 seconds count
		// as finished from stateTime 0.5.
		return animation != null && playMode < 2 && animation.isAnimationFinished(stateTime);
	}

	@Override
	public void reset() {
		stop();
		resetFrame();
	}

	private void showCurrentFrame() {
		if (animation == null) {
			return;
		}
		// setRegion takes the frame as it is, so the flip is applied again after each frame
		// change.
		setRegion(getCurrentFrame());
		if (isFlipX) {
			flip(true, false);
		}
	}

	public void setFlipX(boolean isFlipX) {
		this.isFlipX = isFlipX;
		showCurrentFrame();
	}

	/**
	 * Every game batch is a SpriteBatch; this sends Batch calls to draw(SpriteBatch), so that
	 * subclasses that override it draw the same either way.
	 */
	@Override
	public void draw(Batch batch) {
		// A batch that is not a SpriteBatch throws ClassCastException here.
		draw((SpriteBatch) batch);
	}

	@Override
	public void draw(SpriteBatch batch) {
		if (animation == null) {
			return;
		}
		// The offset is undone after drawing, so getX and getY never include adjX and adjY.
		translate(adjX, adjY);
		super.draw(batch);
		translate(-adjX, -adjY);
	}

	public void setAdjustImage(float adjX, float adjY) {
		this.adjX = adjX;
		this.adjY = adjY;
	}

	public void setAdjX(float adjX) {
		this.adjX = adjX;
	}

	public void setAdjY(float adjY) {
		this.adjY = adjY;
	}

	public float getAdjY() {
		return adjY;
	}

	/**
	 * Scales width and height, for example 0.5 halves both.
	 */
	public void resize(float scale) {
		// Works from the current size, so calls multiply: two calls with 0.5 give a quarter.
		// setKeyFrames sets the size back to the first frame's.
		setSize(getWidth() * scale, getHeight() * scale);
	}

	public float getCenterX() {
		return getX() + getWidth() / 2;
	}

	public float getCenterY() {
		return getY() + getHeight() / 2;
	}

	public void setCenterXY(float centerX, float centerY) {
		setCenterX(centerX);
		setCenterY(centerY);
	}
}
