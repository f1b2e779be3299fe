package com.solsalor.util;

import android.util.Base64;

/**
 * Base64 with '-' and '_' in place of '+' and '/', without padding or line breaks.
 */
public final class UrlSafeBase64 {

	private static final int FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

	private UrlSafeBase64() {
	}

	public static String encode(byte[] bytes) {
		return Base64.encodeToString(bytes, FLAGS);
	}

	public static byte[] decode(String string) {
		return Base64.decode(string, FLAGS);
	}
}
