/*
 * Picks a single-shot wrapper for a billing callback by testing the callback against each callback
 * interface in a fixed order.
 */
package com.solsalor.sdk.billing;

public class CallbackWrappers {

	/**
	 * The first matching branch wins, so a callback that implements both the consume and the
	 * purchase interfaces gets a ConsumeCallbackWrapper. Any other non-null callback falls through
	 * to the pass-through wrapper. Only null reaches the exception, because instanceof is false
	 * for null.
	 */
	public static FlexionBillingCallback wrap(FlexionBillingCallback callback) {
		SingleShotCallback ret;
		if (callback instanceof OnConsumeFinishedCallback) {
			ret = new ConsumeCallbackWrapper((OnConsumeFinishedCallback) callback);
		} else if (callback instanceof OnPurchaseFinishedCallback) {
			ret = new PurchaseCallbackWrapper((OnPurchaseFinishedCallback) callback);
		} else if (callback instanceof OnQueryGetPurchasesFinishedCallback) {
			ret = new PurchasesCallbackWrapper((OnQueryGetPurchasesFinishedCallback) callback);
		} else if (callback instanceof OnQueryBillingSupportedCallback) {
			ret = new BillingSupportedCallbackWrapper((OnQueryBillingSupportedCallback) callback);
		} else if (callback instanceof OnQueryItemDetailsFinishedCallback) {
			ret = new ItemDetailsCallbackWrapper((OnQueryItemDetailsFinishedCallback) callback);
		} else if (callback instanceof FlexionBillingCallback) {
			ret = new PassThroughCallbackWrapper(callback);
		} else {
			throw new IllegalArgumentException("Callback type \"" + callback + "\" is not recognised!");
		}
		return ret;
	}

}
