/*
 * Receives the host activity's lifecycle events from FDSDK; QCSDK registers one that forwards
 * them to the platform.
 */
package com.bridevan.sdk;

import android.content.Intent;

public interface IActivityCallback {
	void onCreate();

	void onStart();

	void onResume();

	void onRestart();

	void onPause();

	void onStop();

	void onDestroy();

	void onNewIntent(Intent newIntent);

	void onBackPressed();

	void onActivityResult(int requestCode, int resultCode, Intent data);
}
