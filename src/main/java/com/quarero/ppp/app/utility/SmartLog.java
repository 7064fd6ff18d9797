/*
 * Sends messages to Android's Log at fixed levels: log at debug, logWS at warning and logDB at
 * error.
 */
package com.quarero.ppp.app.utility;

import android.util.Log;

public final class SmartLog {

	public static void log(final String TAG, final String msg) {
		Log.d(TAG, msg);
	}
	public static void logWS(final String TAG, final String msg) {
		Log.w(TAG, msg);
	}
	public static void logDB(final String TAG, final String msg) {
		Log.e(TAG, msg);
	}
}
