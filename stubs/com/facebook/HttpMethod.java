package com.facebook;

/** Stand-in for the Facebook SDK 3.x HttpMethod: the method a Request stand-in is sent with. */
public enum HttpMethod {
	/**
	 * No DELETE here, which the SDK's HttpMethod also has.
	 */
	GET, POST
}
