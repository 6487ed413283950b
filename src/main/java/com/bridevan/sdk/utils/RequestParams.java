package com.bridevan.sdk.utils;

import java.util.Map;

/** One POST for RequestTask: the address and its form fields. */
public class RequestParams {
	public String reqAddress;
	public Map<String, String> params;
}
