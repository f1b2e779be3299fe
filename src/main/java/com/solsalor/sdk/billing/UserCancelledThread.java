package com.solsalor.sdk.billing;

/**
 * Runs the caller's onUserCanceled on its own thread, so the reporting thread does not wait for
 * it.
 */
class UserCancelledThread extends Thread {
    final PurchaseCallbackWrapper owner;

    UserCancelledThread(PurchaseCallbackWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.log("onUserCancelled()");
        //in case anything goes wrong in the callback the thread will be terminated abruptly
        ((OnPurchaseFinishedCallback) owner.callback).onUserCanceled();
    }
}
