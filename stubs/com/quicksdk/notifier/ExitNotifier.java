/* Stand-in for the QuickSDK platform's notifier ExitNotifier (no such library is served here). */
package com.quicksdk.notifier;

public interface ExitNotifier {
	void onSuccess();
	void onFailed(String error, String trace);
}
