/* Stand-in for the QuickSDK platform's notifier InitNotifier (no such library is served here). */
package com.quicksdk.notifier;

public interface InitNotifier {
	void onSuccess();
	void onFailed(String error, String trace);
}
