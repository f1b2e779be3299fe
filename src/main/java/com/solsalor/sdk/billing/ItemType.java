package com.solsalor.sdk.billing;

/**
 * The kinds of items sold; the names travel as strings.
 */
public enum ItemType {
	IN_APP,
	SUBSCRIPTION
}
