/*
 * Handed to IFDSDKListener.onInitResult when the channel is inited; QCSDK gives false for its
 * flag, which no caller reads.
 */
package com.bridevan.sdk;

public class InitResult {
	private final boolean flag;

	public InitResult(boolean flag) {
		this.flag = flag;
	}
}
