/*
 * Two global flags, both false by default and writable from anywhere.
 */
package engine.utils;

/**
 * Debug switches, read by every screen each frame.
 */
public class AppManager {
	public static boolean isPrintJavaHeap = false;
	public static boolean isPrintFPS = false;
}
