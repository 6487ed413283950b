/*
 * Sends form fields in a UTF-8 urlencoded POST body and reads the whole answer back as one string,
 * with null for every kind of failure.
 */
package com.bridevan.sdk.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class FDHttpUtils {
	/**
	 * Sends the params form-encoded and returns the response body; null on any error or a status
	 * other than 200.
	 */
	public static String httpPost(String url, Map<String, String> params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> param : params.entrySet()) {
				// Pairs are joined with & in the map's iteration order and each part is encoded:
				// for example, key a with value "x y" gives a=x+y.
				if (body.length() > 0) body.append('&');
				body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.toString().getBytes("UTF-8"));
			}
			// Any status other than 200, including other 2xx codes, returns null before the body
			// is read; the finally block still disconnects.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
			ByteArrayOutputStream response = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream()) {
				byte[] buffer = new byte[4096];
				// read returns -1 at the end of the stream, and the > 0 test also stops on a read
				// of 0 bytes.
				for (int n; (n = in.read(buffer)) > 0; ) response.write(buffer, 0, n);
			}
			return response.toString("UTF-8");
		} catch (IOException e) {
			Log.e("FDHttpUtils", "POST " + url + " failed", e);
			return null;
		} finally {
			if (conn != null) conn.disconnect();
		}
	}
}
