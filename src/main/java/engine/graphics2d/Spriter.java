/*
 * Declares an empty class with no fields, constructors or methods.
 */
package engine.graphics2d;

public class Spriter {
}
