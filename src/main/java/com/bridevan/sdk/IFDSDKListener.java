/*
 * What FDSDK reports to the game: the game's SDKListener implements it.
 */
package com.bridevan.sdk;

import com.bridevan.sdk.verify.UToken;

public interface IFDSDKListener {
	void onResult(int code, String msg);

	void onInitResult(InitResult initResult);

	void onAuthResult(UToken uToken);

	void onLogout();

	void onPayResult(PayResult payResult);
}
