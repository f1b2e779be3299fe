package com.solsalor.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public final class UrlUtil {

	private UrlUtil() {
	}

	/**
	 * "k=v&k2=v2" with keys and values URL-encoded as UTF-8; a null value becomes "".
	 */
	public static String urlEncodeUtf8(Map<String, String> parameters) {
		StringBuilder query = new StringBuilder();
		try {
			for (Map.Entry<String, String> parameter : parameters.entrySet()) {
				if (query.length() > 0) {
					query.append('&');
				}
				String value = parameter.getValue() == null ? "" : parameter.getValue();
				query.append(URLEncoder.encode(parameter.getKey(), "UTF-8"));
				query.append('=');
				query.append(URLEncoder.encode(value, "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported
			throw new IllegalStateException(e);
		}
		return query.toString();
	}
}
