/*
 * Success returns the queried item type; a failure arrives through onError.
 */
package com.solsalor.sdk.billing;

public interface OnQueryBillingSupportedCallback extends FlexionBillingCallback {

	void onSuccess(ItemType itemType);
}
