/*
 * Wraps the abort-purchase error so that a cancellation travels as a provider failure.
 */
package com.solsalor.sdk.billing.spi;

import com.solsalor.sdk.billing.BillingErrorImpl;

/**
 * The user left the purchase flow.
 */
public class UserCancelledException extends BillingServiceProviderException {

	private static final long serialVersionUID = 1L;

	public UserCancelledException() {
		// The parent takes its exception message from this error's description.
		super(BillingErrorImpl.abortPurchase());
	}
}
