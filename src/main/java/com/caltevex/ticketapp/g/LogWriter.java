package com.caltevex.ticketapp.g;

import android.util.Log;

/** Writes Log2's messages to logcat while its LogConfig is enabled, at the configured priority. */
final class LogWriter {

	private static final String TAG = "Log2";
	private final LogConfig config = new LogConfig();

	void log(String msg) {
		if (config.isEnabled() && msg != null) {
			Log.println(Math.max(Log.VERBOSE, config.getThreshold()), TAG, msg);
		}
	}
}
