/*
 * Stores and reads one int in a private preferences file named fblib, opening it again from the
 * given Context on each call.
 */
package com.jalrotra.fblib;

import android.content.Context;

/**
 * Keeps the account status (1 = connected, 0 = logged out) in the Activity's SharedPreferences, so
 * it outlives the session.
 */
public class FBPreferences {
	private static final String NAME = "fblib";
	private static final String KEY_STATUS_ACC = "statusAcc";

	public static void setStatusAcc(Context context, int status) {
		// commit writes synchronously before returning, so a following getStatusAcc sees the new
		// value.
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(KEY_STATUS_ACC, status).commit();
	}

	/** 0 (logged out) until a status was stored. */
	public static int getStatusAcc(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(KEY_STATUS_ACC, 0);
	}
}
