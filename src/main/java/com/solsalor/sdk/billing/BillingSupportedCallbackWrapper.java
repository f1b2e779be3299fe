/*
 * Guards a billing-supported callback so only the first onSuccess or onError reaches it, with
 * success delivered on a new BillingSupportedNotifier thread.
 */
package com.solsalor.sdk.billing;

class BillingSupportedCallbackWrapper extends SingleShotCallback implements OnQueryBillingSupportedCallback {
    BillingSupportedCallbackWrapper(OnQueryBillingSupportedCallback callback) {
        super(callback);
    }

    @Override
    public void onSuccess(ItemType type) {
        if (markDispatched()) {
            new BillingSupportedNotifier(this, type).start();
        }
    }
}
