package com.solsalor.sdk.billing;

/**
 * An item for sale, as the store describes it.
 */
public interface Item {

	String getId();

	ItemType getType();

	String getPrice();

	String getTitle();

	String getDescription();

	Long getPriceAmountMicros();

	String getPriceCurrencyCode();
}
