/*
 * The static facade the game calls: it hands each call to FDSDK or to the channel (QCSDK) with
 * FDSDK's activity.
 */
package com.bridevan.sdk;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.Method;

public class FDGameCenter {
	/**
	 * Must run first: it stores the activity that login, submitExtraData and FDPay later pass on,
	 * loads the settings and inits the channel.
	 */
	public static void init(Activity activity) {
		FDSDK.getInstance().init(activity);
	}

	/**
	 * FDSDK calls this listener with no null check, so it has to be set before the channel reports
	 * anything, the init result included.
	 */
	public static void setSDKListener(IFDSDKListener listener) {
		FDSDK.getInstance().setSDKListener(listener);
	}

	/** True when the channel class has a public method of that name. */
	public static boolean isSupport(String name) {
		// getMethods lists public methods that are declared or inherited, so Object's names such
		// as equals also match and overloads share one name; only the name is compared, nothing is
		// invoked.
		for (Method method : QCSDK.class.getMethods()) {
			if (method.getName().equals(name)) return true;
		}
		return false;
	}

	public static void login() {
		// The activity comes from FDSDK.init and is null before it; the verified account arrives
		// later through the listener's onAuthResult.
		QCSDK.getInstance().login(FDSDK.getInstance().getContext());
	}

	public static void logout() {
		QCSDK.getInstance().logout();
	}

	public static void submitExtraData(UserExtraData extraData) {
		QCSDK.getInstance().submitExtraData(FDSDK.getInstance().getContext(), extraData);
	}

	public static void exit() {
		QCSDK.getInstance().exit();
	}

	/**
	 * Both flags change only when the auth server answers a login with suc, so a failed
	 * verification leaves the previous values in place.
	 */
	public static boolean isIdentify() { return FDSDK.getInstance().isIdentify(); }

	public static boolean isAudlt() { return FDSDK.getInstance().isAudlt(); }

	/**
	 * These reach only callbacks registered with FDSDK.setActivityCallback, so before QCSDK
	 * registers one they do nothing.
	 */
	public static void onCreate() { FDSDK.getInstance().onCreate(); }

	public static void onStart() { FDSDK.getInstance().onStart(); }

	public static void onResume() { FDSDK.getInstance().onResume(); }

	public static void onRestart() { FDSDK.getInstance().onRestart(); }

	public static void onPause() { FDSDK.getInstance().onPause(); }

	public static void onStop() { FDSDK.getInstance().onStop(); }

	public static void onDestroy() { FDSDK.getInstance().onDestroy(); }

	public static void onNewIntent(Intent intent) { FDSDK.getInstance().onNewIntent(intent); }

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		FDSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}
}
