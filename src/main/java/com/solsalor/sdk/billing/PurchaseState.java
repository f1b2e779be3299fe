package com.solsalor.sdk.billing;

/**
 * The state of a purchase. The order is part of the Google Play replacement's answer, which sends
 * the ordinal.
 */
public enum PurchaseState {
	PURCHASED,
	CANCELED,
	REFUNDED,
	EXPIRED,
	PENDING
}
