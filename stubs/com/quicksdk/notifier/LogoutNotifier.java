/* Stand-in for the QuickSDK platform's notifier LogoutNotifier (no such library is served here). */
package com.quicksdk.notifier;

public interface LogoutNotifier {
	void onSuccess();
	void onFailed(String error, String trace);
}
