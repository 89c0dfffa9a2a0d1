/*
 * A checked exception that carries only a message; getIntValue uses it for every kind of read
 * failure.
 */
package vn.calridor.util.security;

/** A stored value does not match its checksum: it was changed outside CalridorPreferenceManager. */
public class InvalidChecksumException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidChecksumException(String message) {
		super(message);
	}
}
