/*
 * The settings FDSDK loads from assets/fd_sdk_config.properties.
 */
package com.bridevan.sdk;

import java.util.Properties;

public class SDKParams {
	private final Properties props;

	public SDKParams(Properties props) {
		this.props = props;
	}

	public String getString(String key) {
		return props.getProperty(key);
	}

	/** A missing key gives 0. */
	public int getInt(String key) {
		String value = getString(key);
		return value == null ? 0 : Integer.parseInt(value.trim());
	}
}
