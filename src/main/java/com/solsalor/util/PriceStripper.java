package com.solsalor.util;

public final class PriceStripper {

	private PriceStripper() {
	}

	/**
	 * The amount of a displayed price, e.g. "1,99 €" and "$1.99" both give "1.99": currency signs
	 * and spaces go, a decimal comma becomes a point.
	 */
	public static String getPriceFromString(String price) {
		if (price == null) {
			return null;
		}
		return price.replaceAll("[^0-9.,]", "").replace(',', '.');
	}
}
