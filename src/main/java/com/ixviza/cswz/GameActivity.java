/*
 * Hosts the Cocos2d-x Lua game and forwards every lifecycle event, plus onActivityResult and
 * onNewIntent, to FDGameCenter before the base class sees it. onCreate records device info,
 * creates the voice engine singleton, runs the base setup and then initialises voice with the
 * application context. After that it registers an SDKListener and calls SDKApi.init and
 * FDGameCenter.onCreate in that order. A wake lock is held only between onResume and onPause.
 */
package com.ixviza.cswz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;

import com.bridevan.sdk.FDGameCenter;
import com.ixviza.lib.DeviceInfo;
import com.tencent.gcloud.voice.GCloudVoiceEngine;

import org.cocos2dx.lua.AppActivity;

public class GameActivity extends AppActivity {
	/**
	 * Non-null only while this activity holds the lock, so a second acquire does nothing.
	 */
	private PowerManager.WakeLock wakeLock;
	private void acquireWakeLock() {
		if (wakeLock == null) {
			PowerManager powerManager = (PowerManager)this.getSystemService(Context.POWER_SERVICE);
			// The tag is the class's canonical name. The lock has no timeout and is held until
			// releaseWakeLock runs.
			wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, this.getClass().getCanonicalName());
			wakeLock.acquire();
		}
	}
	private void releaseWakeLock() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
			// Cleared after release so the next onResume creates and acquires a fresh lock.
			wakeLock = null;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		FDGameCenter.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeviceInfo.init(this);
		releaseWakeLock();
		GCloudVoiceEngine.getInstance();
		super.onCreate(savedInstanceState);
		GCloudVoiceEngine.getInstance().init(getApplicationContext(), this);
		
		// The listener is registered before SDKApi.init reaches FDGameCenter.init, so SDK results
		// raised during initialisation already have a receiver.
		FDGameCenter.setSDKListener(new SDKListener(this));
		// Also stores this activity as SDKApi's static context, which all Lua callbacks and
		// package queries use.
		SDKApi.init(this);
		FDGameCenter.onCreate();
		
	}

	@Override
	public void onDestroy() {
		releaseWakeLock();
		FDGameCenter.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		FDGameCenter.onNewIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	public void onPause() {
		releaseWakeLock();
		FDGameCenter.onPause();
		super.onPause();
	}

	@Override
	public void onRestart() {
		FDGameCenter.onRestart();
		super.onRestart();
	}

	@Override
	public void onResume() {
		FDGameCenter.onResume();
		// Paired with the release in onPause and onDestroy, so the lock covers only the foreground
		// period.
		acquireWakeLock();
		super.onResume();
	}

	@Override
	public void onStart() {
		FDGameCenter.onStart();
		super.onStart();
	}

	@Override
	public void onStop() {
		FDGameCenter.onStop();
		super.onStop();
	}
}
