/*
 * A single no-argument reset method.
 */
package engine.utils;

public interface Resetable {
	void reset();
}
