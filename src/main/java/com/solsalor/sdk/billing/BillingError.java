/*
 * A failure carries one of the response types below plus a free-text description.
 */
package com.solsalor.sdk.billing;

/**
 * Why a billing call failed.
 */
public interface BillingError {

	enum ResponseType {
		BILLING_UNAVAILABLE,
		ERROR,
		ITEM_UNAVAILABLE,
		DEVELOPER_ERROR,
		ITEM_ALREADY_OWNED,
		ITEM_NOT_OWNED,
		SIM_ERROR,
		ABORT_DURING_PURCHASE_CALL,
		REQUEST_FAILED
	}

	ResponseType getResponseType();

	String getDescription();
}
