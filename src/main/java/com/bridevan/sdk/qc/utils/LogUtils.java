/*
 * android.util.Log output for the SDK layer, on only after initLog(true) (FD_LOGCAT nonzero).
 */
package com.bridevan.sdk.qc.utils;

import android.util.Log;

public class LogUtils {
	private static final String TAG = "QCSDK";
	private static boolean enabled = false;

	public static void initLog(boolean debug) {
		enabled = debug;
	}

	public static void i(String... msgs) {
		if (enabled) Log.i(TAG, String.join(" ", msgs));
	}

	public static void e(String... msgs) {
		if (enabled) Log.e(TAG, String.join(" ", msgs));
	}

	public static void d(String msg) {
		if (enabled) Log.d(TAG, msg);
	}
}
