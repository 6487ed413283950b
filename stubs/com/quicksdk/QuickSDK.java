/*
 * Stand-in for the QuickSDK platform (no such library is served here): it holds the game's
 * notifiers for Sdk, User and Payment, and shows no exit dialog of its own.
 */
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class QuickSDK {
	private static QuickSDK instance;
	boolean landscape;
	InitNotifier initNotifier;
	LoginNotifier loginNotifier;
	LogoutNotifier logoutNotifier;
	SwitchAccountNotifier switchAccountNotifier;
	PayNotifier payNotifier;
	ExitNotifier exitNotifier;

	public static QuickSDK getInstance() {
		if (instance == null) {
			instance = new QuickSDK();
		}
		return instance;
	}

	public void setIsLandScape(boolean landscape) { this.landscape = landscape; }

	public boolean isShowExitDialog() { return false; }

	public QuickSDK setInitNotifier(InitNotifier n) { initNotifier = n; return this; }

	public QuickSDK setLoginNotifier(LoginNotifier n) { loginNotifier = n; return this; }

	public QuickSDK setLogoutNotifier(LogoutNotifier n) { logoutNotifier = n; return this; }

	public QuickSDK setSwitchAccountNotifier(SwitchAccountNotifier n) { switchAccountNotifier = n; return this; }

	public QuickSDK setPayNotifier(PayNotifier n) { payNotifier = n; return this; }

	public QuickSDK setExitNotifier(ExitNotifier n) { exitNotifier = n; return this; }
}
