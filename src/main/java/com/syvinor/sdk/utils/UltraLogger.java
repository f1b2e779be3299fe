package com.syvinor.sdk.utils;

public class UltraLogger {
	/**
	 * Public and not final, so any caller can change the tag at runtime.
	 */
	public static String TAG = "UltraSDK";
	public static final boolean LOG_ENABLE = false;

	// Logging is disabled; this is a no-op.
	public static void i(String key, String message) {
	}
}
