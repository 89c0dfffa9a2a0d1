package com.facebook;

/** Stand-in for the Facebook SDK 3.x FacebookOperationCanceledException: the user canceled. */
public class FacebookOperationCanceledException extends FacebookException {
	public FacebookOperationCanceledException(String message) {
		super(message);
	}
}
