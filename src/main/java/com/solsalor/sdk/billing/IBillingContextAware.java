/*
 * Implementers receive the billing context through acceptBillingContext.
 */
package com.solsalor.sdk.billing;

public interface IBillingContextAware {

	void acceptBillingContext(IBillingContext billingContext);
}
