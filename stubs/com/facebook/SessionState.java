package com.facebook;

/** Stand-in for the Facebook SDK 3.x SessionState: the states that the Session stand-in reports. */
public enum SessionState {
	/**
	 * CREATED and CREATED_TOKEN_LOADED, states of the SDK enum, are absent here.
	 */
	OPENING, OPENED, OPENED_TOKEN_UPDATED, CLOSED, CLOSED_LOGIN_FAILED
}
