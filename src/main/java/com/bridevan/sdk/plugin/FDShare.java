/*
 * Share plug-in: opens the Android share sheet for a result on FDSDK's activity (WeChat only for
 * platform 2). When that result comes back through the activity callbacks, FDSDK reports code 23.
 */
package com.bridevan.sdk.plugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bridevan.sdk.FDSDK;
import com.bridevan.sdk.IActivityCallback;
import com.bridevan.sdk.ShareParams;

public class FDShare {
	private static final int REQUEST_SHARE = 0x5348;
	private static final String WECHAT_PACKAGE = "com.tencent.mm";
	private static FDShare instance;

	/**
	 * Registering in the constructor ties one callback to each FDShare instance;
	 * setActivityCallback removes an earlier ShareResultCallback by class, so rebuilding the
	 * singleton still leaves a single one.
	 */
	private FDShare() {
		FDSDK.getInstance().setActivityCallback(new ShareResultCallback());
	}

	public static FDShare getInstance() {
		if (instance == null) {
			instance = new FDShare();
		}
		return instance;
	}

	public void share(ShareParams params) {
		Activity activity = FDSDK.getInstance().getContext();
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("image/*");
		send.putExtra(Intent.EXTRA_SUBJECT, params.getTitle());
		// The text joins title and url with one space: for example, title A and url B give "A B".
		send.putExtra(Intent.EXTRA_TEXT, params.getTitle() + " " + params.getUrl());
		// imgUrl goes under this app's package in an android.resource URI, so it must name a
		// resource of this app and not a web address.
		send.putExtra(Intent.EXTRA_STREAM,
				Uri.parse("android.resource://" + activity.getPackageName() + "/" + params.getImgUrl()));
		// Only platform 2 limits the intent to WeChat; any other value, including 0 from an unset
		// ShareParams, leaves every app in the chooser.
		if (params.getPlatform() == 2) {
			send.setPackage(WECHAT_PACKAGE);
		}
		// The activity comes from FDSDK.init and is null before it; the result returns only if the
		// host forwards onActivityResult through FDGameCenter.
		activity.startActivityForResult(Intent.createChooser(send, params.getTitle()), REQUEST_SHARE);
	}

	private static class ShareResultCallback implements IActivityCallback {
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Every result carrying this request code counts, whatever resultCode or data it has,
			// so a cancelled share is also reported as code 23.
			if (requestCode == REQUEST_SHARE) {
				FDSDK.getInstance().onResult(23, "share finished");
			}
		}

		@Override public void onCreate() {}

		@Override public void onStart() {}

		@Override public void onResume() {}

		@Override public void onRestart() {}

		@Override public void onPause() {}

		@Override public void onStop() {}

		@Override public void onDestroy() {}

		@Override public void onNewIntent(Intent newIntent) {}

		@Override public void onBackPressed() {}
	}
}
