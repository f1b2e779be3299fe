/*
 * Thread that logs a purchase success through the wrapper and then hands the purchase to the
 * wrapper's stored callback.
 */
package com.solsalor.sdk.billing;

class PurchaseSuccessThread extends Thread {
		final PurchaseCallbackWrapper wrapper;
		final Purchase purchase;

		PurchaseSuccessThread(PurchaseCallbackWrapper wrapper, Purchase purchase) {
			this.wrapper = wrapper;
			this.purchase = purchase;
		}

		@Override
		public void run() {
			wrapper.log("onSuccess(" + this.purchase + ")");
			((OnPurchaseFinishedCallback) wrapper.callback).onSuccess(this.purchase);
		}
	}
