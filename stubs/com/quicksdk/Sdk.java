/*
 * Stand-in for the QuickSDK platform's core (no such library is served here). init reports on the
 * main thread half a second later through the InitNotifier, and fails when productCode or
 * productKey is empty; lifecycle calls are logged; exit reports through the ExitNotifier.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class Sdk {
	private static final String TAG = "QuickSDK";
	private static Sdk instance;

	public static Sdk getInstance() {
		if (instance == null) {
			instance = new Sdk();
		}
		return instance;
	}

	public void init(Activity activity, final String productCode, final String productKey) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
					QuickSDK.getInstance().initNotifier.onFailed("productCode or productKey is empty", "");
				} else {
					QuickSDK.getInstance().initNotifier.onSuccess();
				}
			}
		}, 500);
	}

	public void exit(Activity activity) {
		QuickSDK.getInstance().exitNotifier.onSuccess();
	}

	public void onCreate(Activity activity) { Log.i(TAG, "onCreate"); }

	public void onStart(Activity activity) { Log.i(TAG, "onStart"); }

	public void onResume(Activity activity) { Log.i(TAG, "onResume"); }

	public void onRestart(Activity activity) { Log.i(TAG, "onRestart"); }

	public void onPause(Activity activity) { Log.i(TAG, "onPause"); }

	public void onStop(Activity activity) { Log.i(TAG, "onStop"); }

	public void onDestroy(Activity activity) { Log.i(TAG, "onDestroy"); }

	public void onNewIntent(Intent intent) { Log.i(TAG, "onNewIntent"); }

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}
}
