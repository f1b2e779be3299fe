package com.solsalor.sdk.billing;

import java.util.Map;

/**
 * Passes the item type and the same purchases map, not a copy, to the caller's onSuccess on its
 * own thread.
 */
class PurchasesSuccessThread extends Thread {
    final PurchasesCallbackWrapper owner;
    final ItemType type;
    final Map purchases;

    PurchasesSuccessThread(PurchasesCallbackWrapper owner, ItemType type, Map purchases) {
        this.owner = owner;
        this.type = type;
        this.purchases = purchases;
    }

    @Override
    public void run() {
        owner.log("onSuccess(" + type + ", " + purchases + ")");
        //in case anything goes wrong in the callback the thread will be terminated abruptly
        ((OnQueryGetPurchasesFinishedCallback) owner.callback).onSuccess(type, purchases);
    }
}
