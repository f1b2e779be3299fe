/*
 * Base for the callback wrappers: a synchronized flag lets exactly one outcome, success or error,
 * through to the wrapped callback, and each outcome is delivered on a new thread.
 */
package com.solsalor.sdk.billing;

import android.util.Log;

abstract class SingleShotCallback implements FlexionBillingCallback {
    protected final FlexionBillingCallback callback;
    private boolean dispatched;

    SingleShotCallback(FlexionBillingCallback callback) {
        this.callback = callback;
    }

    protected final void log(String message) {
        Log.d(getClass().getSimpleName(), message);
    }

    synchronized boolean markDispatched() {
        if (dispatched) {
            return false;
        }
        // Sets the flag and returns true in one step; every later call returns false.
        return dispatched = true;
    }

    @Override
    public void onError(BillingError error) {
        if (markDispatched()) {
            new ErrorNotifier(this, error).start();
        }
    }
}
