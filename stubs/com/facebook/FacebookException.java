package com.facebook;

/** Stand-in for the Facebook SDK 3.x FacebookException: an error of a session or dialog stand-in. */
public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
