/*
 * A purchase ends in success, pending, a user cancel or onError.
 */
package com.solsalor.sdk.billing;

public interface OnPurchaseFinishedCallback extends FlexionBillingCallback {

	void onSuccess(Purchase purchase);

	void onPending(Purchase purchase);

	void onUserCanceled();
}
