package com.solsalor.sdk.billing.spi;

import com.solsalor.sdk.billing.BillingError;

/**
 * A billing provider's failure, carrying the error the game's callback gets.
 */
public class BillingServiceProviderException extends Exception {

	private static final long serialVersionUID = 1L;

	private final BillingError billingError;

	public BillingServiceProviderException(BillingError billingError) {
		super(billingError == null ? null : billingError.getDescription());
		this.billingError = billingError;
	}

	public BillingError getBillingError() {
		return billingError;
	}
}
