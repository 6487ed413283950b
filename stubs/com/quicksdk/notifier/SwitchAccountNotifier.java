/* Stand-in for the QuickSDK platform's notifier SwitchAccountNotifier (no such library is served here). */
package com.quicksdk.notifier;

public interface SwitchAccountNotifier {
	void onSuccess(com.quicksdk.entity.UserInfo userInfo);
	void onCancel();
	void onFailed(String error, String trace);
}
