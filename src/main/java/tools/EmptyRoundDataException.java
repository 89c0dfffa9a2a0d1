/*
 * Checked exception with no members beyond those inherited from Exception.
 */
package tools;

public class EmptyRoundDataException extends Exception{

}
