/*
 * Declares the controls an animation offers: frame timing, starting, stopping, pausing, per-tick
 * updates and SpriteBatch drawing.
 */
package engine.graphics2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface Animator {
	void setFrameDuration(float frameDuration);
	void start();
	void start(float paramFloat);
	void resetFrame();
	void switchState();
	void stop();
	void pause();
	void update(float paramFloat);
	boolean isRunning();
	void draw(SpriteBatch batch);
}
