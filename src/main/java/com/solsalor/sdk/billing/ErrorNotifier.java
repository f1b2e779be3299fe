package com.solsalor.sdk.billing;

/**
 * Runs the caller's onError on its own thread, once the owner has claimed its single dispatch.
 */
class ErrorNotifier extends Thread {
    final SingleShotCallback owner;
    final BillingError error;

    ErrorNotifier(SingleShotCallback owner, BillingError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        owner.log("onError(" + error + ")");
        //in case anything goes wrong in the callback the thread will be terminated abruptly
        owner.callback.onError(error);
    }
}
