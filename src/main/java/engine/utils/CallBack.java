/*
 * Single no-argument method with no result.
 */
package engine.utils;

/**
 * Code handed to another object to run later, like a Runnable.
 */
public interface CallBack {
	void handle();
}
