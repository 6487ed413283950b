/*
 * Pay plug-in: hands the game's order to the channel with FDSDK's activity.
 */
package com.bridevan.sdk.plugin;

import com.bridevan.sdk.FDSDK;
import com.bridevan.sdk.PayParams;
import com.bridevan.sdk.QCSDK;

public class FDPay {
	private static FDPay instance;

	public static FDPay getInstance() {
		if (instance == null) {
			instance = new FDPay();
		}
		return instance;
	}

	public void orderAndPay(PayParams params) {
		QCSDK.getInstance().pay(FDSDK.getInstance().getContext(), params);
	}
}
