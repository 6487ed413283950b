package com.bridevan.sdk.utils;

/** Receives a RequestTask's response body, or null when the request failed. */
public interface ReqResult {
	void requestResult(String result);
}
