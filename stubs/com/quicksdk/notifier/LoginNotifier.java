/* Stand-in for the QuickSDK platform's notifier LoginNotifier (no such library is served here). */
package com.quicksdk.notifier;

public interface LoginNotifier {
	void onSuccess(com.quicksdk.entity.UserInfo userInfo);
	void onCancel();
	void onFailed(String error, String trace);
}
