package com.solsalor.sdk;

import com.solsalor.sdk.billing.FlexionBillingService;
import com.solsalor.sdk.billing.BillingServiceListener;

/**
 * Sets the static field of the class Flexion to null when it holds
 * the given service. Thus FlexionBillingService may be set again using the
 * method {@link Flexion#createBillingService(android.content.Context)}
 *
 */
final class BillingServiceReleaser implements BillingServiceListener {

	/*
	 * (non-Javadoc)
	 * @see com.solsalor.sdk.billing.BillingServiceListener#onServiceAvailable(com.solsalor.sdk.billing.FlexionBillingService)
	 */
	@Override
	public void onServiceAvailable(FlexionBillingService billingService) {
		// Compares by identity, so a notification from an older service cannot clear a newer
		// instance created after it.
		if (billingService == Flexion.billingService) {
			Flexion.billingService = null;
		}
	}
}
