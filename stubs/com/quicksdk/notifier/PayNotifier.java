/* Stand-in for the QuickSDK platform's notifier PayNotifier (no such library is served here). */
package com.quicksdk.notifier;

public interface PayNotifier {
	void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);
	void onCancel(String cpOrderID);
	void onFailed(String cpOrderID, String error, String trace);
}
