package com.solsalor.sdk.billing;

/**
 * The failure half every billing callback shares.
 */
public interface FlexionBillingCallback {

	void onError(BillingError error);
}
