package com.solsalor.client.util;

import java.util.Locale;

/**
 * Turns the license time of a purchase into its activation code.
 */
public final class ActivationCodeHelper {

	/**
	 * XOR-ed into the time, so that consecutive times do not give look-alike codes.
	 */
	private static final long SCRAMBLE_MASK = 0x5DEECE66DL;

	private ActivationCodeHelper() {
	}

	/**
	 * The license time XOR the mask, in base 36, upper case; the same mask reverses it.
	 */
	public static String scrambleActivationCode(long licenseTimeMillis) {
		return Long.toString(licenseTimeMillis ^ SCRAMBLE_MASK, Character.MAX_RADIX).toUpperCase(Locale.US);
	}
}
