package com.facebook;

/** Stand-in for the Facebook SDK 3.x FacebookRequestError: marks a Response whose request failed. */
public class FacebookRequestError {
	/**
	 * Carries no code, type or message, unlike the SDK's FacebookRequestError, whose getters
	 * describe the failure.
	 */
	FacebookRequestError() {
	}
}
