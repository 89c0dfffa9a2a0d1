/*
 * One method taking the elapsed time delta.
 */
package engine.utils;

/**
 * Something that advances with the frame time.
 */
public interface Updatable {
	void update(float delta);
}
