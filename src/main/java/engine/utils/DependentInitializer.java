/*
 * A single no-argument setup call with no result.
 */
package engine.utils;

/**
 * Initialisation that needs other objects, run once they exist and are linked.
 */
public interface DependentInitializer {
	void dependentInit();
}
