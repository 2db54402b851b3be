package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.util.Log;

/** The pay SDK's log, written to the Android log. */
public final class Logger {
	private static final String TAG = "FentenixPay";

	public static void log(String tag, String method, String message) {
		// tag is the caller's own, not TAG; both methods log at debug level.
		Log.d(tag, method + " " + message);
	}

	public static void print(String message) {
		Log.d(TAG, message);
	}

	public static void error(String message) {
		Log.e(TAG, message);
	}
}
