/*
 * Passes only the first item-details result or error to the wrapped callback, delivering a success
 * by starting a new ItemDetailsSuccessThread.
 */
package com.solsalor.sdk.billing;

import java.util.Map;

class ItemDetailsCallbackWrapper extends SingleShotCallback implements OnQueryItemDetailsFinishedCallback {
    ItemDetailsCallbackWrapper(OnQueryItemDetailsFinishedCallback callback) {
        super(callback);
    }

    @Override
    public void onSuccess(ItemType itemType, Map map) {
        if (markDispatched()) {
            new ItemDetailsSuccessThread(this, itemType, map).start();
        }
    }
}
