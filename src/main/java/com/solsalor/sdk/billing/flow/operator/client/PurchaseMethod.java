package com.solsalor.sdk.billing.flow.operator.client;

/**
 * How an operator purchase reaches the operator: by premium SMS or by an HTTP charge.
 */
public enum PurchaseMethod
{
	SMS,
	HTTP
}
