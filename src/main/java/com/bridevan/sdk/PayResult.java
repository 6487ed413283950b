/*
 * Handed to IFDSDKListener.onPayResult on a paid order. QCSDK copies no order data into it, so
 * every field stays null.
 */
package com.bridevan.sdk;

public class PayResult {
	private String productID;
	private String productName;
	private String extension;

	public String getProductID() { return productID; }

	public String getProductName() { return productName; }

	public String getExtension() { return extension; }
}
