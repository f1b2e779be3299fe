/*
 * Ends in onSuccess, which carries no data, or in onError.
 */
package com.solsalor.sdk.billing;

public interface OnConsumeFinishedCallback extends FlexionBillingCallback {

	void onSuccess();
}
