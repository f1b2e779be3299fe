package com.solsalor.util;

public final class LogUtil {

	private LogUtil() {
	}

	/**
	 * Keeps the first charactersToLog characters and masks the rest with '*'; null stays "null".
	 */
	public static String obfuscate(String value, int charactersToLog) {
		if (value == null) {
			return "null";
		}
		int shown = Math.max(0, Math.min(charactersToLog, value.length()));
		StringBuilder obfuscated = new StringBuilder(value.substring(0, shown));
		for (int i = shown; i < value.length(); i++) {
			obfuscated.append('*');
		}
		return obfuscated.toString();
	}
}
