/*
 * Debug helpers: a plain console print and a touch report.
 */
package engine.utils;

import com.badlogic.gdx.Gdx;

import engine.input.MyInputProcessor;

/**
 * Debug output.
 */
public class D {
	public static void out(String message) {
		System.out.println(message);
	}

	/**
	 * Prints where the screen was just touched, in projected coordinates.
	 */
	public static void printTouchPosition() {
		// justTouched is true only in the frame of a new touch, so each touch prints once.
		if (Gdx.input.justTouched()) {
			MyInputProcessor.printProjectXY();
		}
	}
}
