/*
 * Passes a purchases query result on to a new PurchasesSuccessThread, but only when
 * markDispatched() returns true.
 */
package com.solsalor.sdk.billing;

import java.util.Map;

class PurchasesCallbackWrapper extends SingleShotCallback
		implements OnQueryGetPurchasesFinishedCallback {
	PurchasesCallbackWrapper(OnQueryGetPurchasesFinishedCallback callback) {
		super(callback);
	}

	@Override
	public void onSuccess(ItemType itemType, Map purchases) {
		if (markDispatched()) {
			new PurchasesSuccessThread(this, itemType, purchases).start();
		}
	}
}
