/*
 * Lets only the first consume outcome through, handing success to a new ConsumeSuccessThread so
 * the wrapped callback runs off the caller's thread.
 */
package com.solsalor.sdk.billing;

class ConsumeCallbackWrapper extends SingleShotCallback implements OnConsumeFinishedCallback {
    ConsumeCallbackWrapper(OnConsumeFinishedCallback callback) {
        super(callback);
    }

    @Override
    public void onSuccess() {
        if (markDispatched()) {
            new ConsumeSuccessThread(this).start();
        }
    }
}
