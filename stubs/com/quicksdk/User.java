/*
 * Stand-in for the QuickSDK platform's account service (no such library is served here). login
 * shows a plain sign-in dialog with one account field: OK signs that account in with a fresh
 * token, an empty account fails, Cancel cancels. switchAccount plays the platform menu's account
 * switch. setGameRoleInfo keeps and logs the last role data.
 */
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
	private static User instance;
	public GameRoleInfo roleInfo;
	public boolean levelChanged;

	public static User getInstance() {
		if (instance == null) {
			instance = new User();
		}
		return instance;
	}

	public void login(Activity activity) {
		final EditText account = new EditText(activity);
		account.setHint("account");
		new AlertDialog.Builder(activity)
				.setTitle("Sign in")
				.setView(account)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String name = account.getText().toString().trim();
						if (name.isEmpty()) {
							QuickSDK.getInstance().loginNotifier.onFailed("empty account", "");
						} else {
							QuickSDK.getInstance().loginNotifier.onSuccess(signIn(name));
						}
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						QuickSDK.getInstance().loginNotifier.onCancel();
					}
				})
				.show();
	}

	/** The platform menu's account switch: the new account is signed in at once. */
	public void switchAccount(String name) {
		QuickSDK.getInstance().switchAccountNotifier.onSuccess(signIn(name));
	}

	public void logout(Activity activity) {
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean levelChanged) {
		this.roleInfo = roleInfo;
		this.levelChanged = levelChanged;
		Log.i("QuickSDK", "role " + roleInfo + (levelChanged ? " (level changed)" : ""));
	}

	private static UserInfo signIn(String name) {
		return new UserInfo(name, UUID.randomUUID().toString());
	}
}
