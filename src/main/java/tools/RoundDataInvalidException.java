/*
 * Empty class with no fields, methods or superclass beyond Object.
 */
package tools;

public class RoundDataInvalidException {
}
