/*
 * A provider ends a purchase flow by calling one of these four methods.
 */
package com.solsalor.sdk.billing.spi;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.Purchase;

/**
 * How a provider's purchase flow ends.
 */
public interface PurchaseFlowCallback {

	void onSuccess(Purchase purchase);

	void onPending(Purchase purchase);

	/**
	 * The only outcome that takes no argument.
	 */
	void onUserCanceled();

	void onError(BillingError error);
}
