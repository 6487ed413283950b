/*
 * Stand-in for the GCloud voice engine (a voice service, not served here): init succeeds with 0.
 */
package com.tencent.gcloud.voice;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GCloudVoiceEngine {
	private static GCloudVoiceEngine instance;

	public static GCloudVoiceEngine getInstance() {
		if (instance == null) {
			instance = new GCloudVoiceEngine();
		}
		return instance;
	}

	public int init(Context context, Activity activity) {
		Log.i("GCloudVoice", "voice engine started");
		return 0;
	}
}
