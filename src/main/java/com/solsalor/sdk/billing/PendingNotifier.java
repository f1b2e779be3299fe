package com.solsalor.sdk.billing;

/**
 * Runs the caller's onPending on its own thread, so the reporting thread does not wait for it.
 */
class PendingNotifier extends Thread {
    final PurchaseCallbackWrapper owner;
    final Purchase purchase;

    PendingNotifier(PurchaseCallbackWrapper owner, Purchase purchase) {
        this.owner = owner;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        owner.log("onPending(" + purchase + ")");
        //in case anything goes wrong in the callback the thread will be terminated abruptly
        ((OnPurchaseFinishedCallback) owner.callback).onPending(purchase);
    }
}
