package com.solsalor.sdk.billing.flow.operator.client;

/**
 * The outcome of an operator purchase, as the server reports it.
 */
public enum PurchaseResult
{
	SUCCESS,
	INTERNAL_ERROR,
	UNKNOWN,
	OUT_OF_CREDIT,
	SPEND_LIMIT_REACHED,
	UNKNOWN_CUSTOMER
}
