package com.facebook;

/** Stand-in for the Facebook SDK 3.x RequestAsyncTask: execute() runs its Request stand-ins. */
public class RequestAsyncTask {
	private final Request[] requests;

	public RequestAsyncTask(Request... requests) {
		this.requests = requests;
	}

	/**
	 * Runs the requests at once on the caller's thread; the SDK's RequestAsyncTask is an AsyncTask
	 * that sends them in the background.
	 */
	public void execute() {
		Request.executeBatchAsync(requests);
	}
}
