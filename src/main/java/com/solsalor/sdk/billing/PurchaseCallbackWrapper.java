/*
 * Forwards each purchase outcome (pending, success or user cancel) to the wrapped callback on a
 * newly started thread. It does this only when markDispatched() returns true.
 */
package com.solsalor.sdk.billing;

class PurchaseCallbackWrapper extends SingleShotCallback
		implements OnPurchaseFinishedCallback {
	PurchaseCallbackWrapper(OnPurchaseFinishedCallback callback) {
		super(callback);
	}

	@Override
	public void onPending(Purchase pendingExtra) {
		if (markDispatched()) {
			new PendingNotifier(this, pendingExtra).start();
		}
	}

	@Override
	public void onSuccess(Purchase purchase) {
		if (markDispatched()) {
			new PurchaseSuccessThread(this, purchase).start();
		}
	}

	@Override
	public void onUserCanceled() {
		if (markDispatched()) {
			new UserCancelledThread(this).start();
		}
	}
}
