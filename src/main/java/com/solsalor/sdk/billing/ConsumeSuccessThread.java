package com.solsalor.sdk.billing;

/**
 * Runs the caller's consume onSuccess on its own thread after the owner's dispatch check.
 */
class ConsumeSuccessThread extends Thread {
    final ConsumeCallbackWrapper owner;

    ConsumeSuccessThread(ConsumeCallbackWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.log("onSuccess()");
        //in case anything goes wrong in the callback the thread will be terminated abruptly
        ((OnConsumeFinishedCallback) owner.callback).onSuccess();
    }
}
