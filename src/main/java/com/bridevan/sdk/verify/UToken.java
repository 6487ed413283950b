/*
 * The auth server's answer to a login: suc, userID, username, sdkUserID, sdkUsername, token and
 * extension. An empty answer is not suc.
 */
package com.bridevan.sdk.verify;

import org.json.JSONObject;

public class UToken {
	private final JSONObject json;

	public UToken(JSONObject json) {
		this.json = json;
	}

	public boolean isSuc() { return json.optBoolean("suc"); }

	public int getUserID() { return json.optInt("userID"); }

	public String getUsername() { return json.optString("username"); }

	public String getSdkUserID() { return json.optString("sdkUserID"); }

	public String getSdkUsername() { return json.optString("sdkUsername"); }

	public String getToken() { return json.optString("token"); }

	public String getExtension() { return json.optString("extension"); }

	/** QCSDK hands a switched account on as an ordinary login, so no token is a switch. */
	public boolean isSwitch() { return false; }
}
