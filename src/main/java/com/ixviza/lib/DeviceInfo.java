/*
 * Records the device model, Android version and screen size when the game starts, and logs them.
 */
package com.ixviza.lib;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

public class DeviceInfo {
	public static String model;
	public static String osVersion;
	public static int screenWidth;
	public static int screenHeight;

	public static void init(Activity activity) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		model = Build.MODEL;
		osVersion = Build.VERSION.RELEASE;
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		Log.i("DeviceInfo", "model=" + model + ", android=" + osVersion + ", screen=" + screenWidth + "x" + screenHeight);
	}
}
