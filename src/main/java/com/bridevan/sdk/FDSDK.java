/*
 * The SDK core: loads the settings from assets, holds the game activity and listener, hands every
 * activity event to the registered IActivityCallbacks and the channel's results to the listener.
 * A login string from the channel is verified with the game's auth server (FD_AUTH_URL) before
 * the listener gets its UToken; the real-name state of the last verified login is kept.
 */
package com.bridevan.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bridevan.sdk.utils.ReqResult;
import com.bridevan.sdk.utils.RequestParams;
import com.bridevan.sdk.utils.RequestTask;
import com.bridevan.sdk.verify.UToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

public class FDSDK {
	private static final String CONFIG_FILE = "fd_sdk_config.properties";
	private static FDSDK instance;

	private Activity context;
	private SDKParams sdkParams;
	private IFDSDKListener listener;
	private final List<IActivityCallback> activityCallbacks = new ArrayList<IActivityCallback>();
	private boolean identify = false;
	private boolean adult = false;

	public static FDSDK getInstance() {
		if (instance == null) {
			instance = new FDSDK();
		}
		return instance;
	}

	public void init(Activity activity) {
		context = activity;
		Properties props = new Properties();
		try (InputStream in = activity.getAssets().open(CONFIG_FILE)) {
			props.load(in);
		} catch (IOException e) {
			Log.e("FDSDK", "cannot read " + CONFIG_FILE, e);
		}
		sdkParams = new SDKParams(props);
		QCSDK.getInstance().initSDK(activity, sdkParams);
	}

	public Activity getContext() { return context; }

	public SDKParams getSDKParams() { return sdkParams; }

	public int getFDLogcat() { return sdkParams.getInt("FD_LOGCAT"); }

	public int getAppID() { return sdkParams.getInt("FD_APPID"); }

	public int getCurrChannel() { return sdkParams.getInt("FD_CHANNEL"); }

	public int getLogicChannel() { return sdkParams.getInt("FD_LOGIC_CHANNEL"); }

	public int getVersionCode() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public boolean isIdentify() { return identify; }

	public boolean isAudlt() { return adult; }

	public void setSDKListener(IFDSDKListener listener) {
		this.listener = listener;
	}

	/** One callback per class: QCSDK registers a new one on each init, which replaces its last. */
	public void setActivityCallback(IActivityCallback callback) {
		activityCallbacks.removeIf(c -> c.getClass() == callback.getClass());
		activityCallbacks.add(callback);
	}

	public void onResult(int code, String msg) {
		listener.onResult(code, msg);
	}

	public void onInitResult(InitResult result) {
		listener.onInitResult(result);
	}

	public void onLogout() {
		listener.onLogout();
	}

	public void onPayResult(PayResult result) {
		listener.onPayResult(result);
	}

	/**
	 * Posts appID, channelID and the channel's login string to the auth server; no answer, or one
	 * that is not JSON, gives a UToken that is not suc.
	 */
	public void onLoginResult(String loginResult) {
		RequestParams request = new RequestParams();
		request.reqAddress = sdkParams.getString("FD_AUTH_URL");
		request.params = new HashMap<String, String>();
		request.params.put("appID", String.valueOf(getAppID()));
		request.params.put("channelID", String.valueOf(getCurrChannel()));
		request.params.put("extension", loginResult);
		new RequestTask(new ReqResult() {
			@Override
			public void requestResult(String result) {
				JSONObject json = new JSONObject();
				try {
					if (result != null) json = new JSONObject(result);
				} catch (JSONException e) {
					Log.e("FDSDK", "bad auth answer: " + result);
				}
				UToken token = new UToken(json);
				if (token.isSuc()) {
					identify = json.optBoolean("identify");
					adult = json.optBoolean("adult");
				}
				listener.onAuthResult(token);
			}
		}).execute(request);
	}

	public void onCreate() { for (IActivityCallback c : activityCallbacks) c.onCreate(); }

	public void onStart() { for (IActivityCallback c : activityCallbacks) c.onStart(); }

	public void onResume() { for (IActivityCallback c : activityCallbacks) c.onResume(); }

	public void onRestart() { for (IActivityCallback c : activityCallbacks) c.onRestart(); }

	public void onPause() { for (IActivityCallback c : activityCallbacks) c.onPause(); }

	public void onStop() { for (IActivityCallback c : activityCallbacks) c.onStop(); }

	public void onDestroy() { for (IActivityCallback c : activityCallbacks) c.onDestroy(); }

	public void onNewIntent(Intent intent) { for (IActivityCallback c : activityCallbacks) c.onNewIntent(intent); }

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (IActivityCallback c : activityCallbacks) c.onActivityResult(requestCode, resultCode, data);
	}
}
