/*
 * Stand-in for the QuickSDK platform's billing (no such service is here). It keeps the last order
 * and answers unpaid: only test code sets paid.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

public class Payment {
	private static Payment instance;
	private boolean paid = false;
	public OrderInfo order;

	public static Payment getInstance() {
		if (instance == null) {
			instance = new Payment();
		}
		return instance;
	}

	public void pay(Activity activity, OrderInfo order, GameRoleInfo roleInfo) {
		this.order = order;
		Log.i("QuickSDK", "pay " + order + " for role " + roleInfo);
		if (paid) {
			QuickSDK.getInstance().payNotifier.onSuccess(UUID.randomUUID().toString(), order.getCpOrderID(),
					order.getExtrasParams());
		} else {
			QuickSDK.getInstance().payNotifier.onFailed(order.getCpOrderID(), "unpaid", "");
		}
	}
}
