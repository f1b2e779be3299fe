package com.solsalor.sdk.billing;

/**
 * Runs the caller's onSuccess on its own thread after the owner claims its single dispatch.
 */
class BillingSupportedNotifier extends Thread {
    final BillingSupportedCallbackWrapper owner;
    final ItemType type;

    BillingSupportedNotifier(BillingSupportedCallbackWrapper owner, ItemType type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void run() {
        owner.log("onSuccess(" + type + ")");
        //in case anything goes wrong in the callback the thread will be terminated abruptly
        ((OnQueryBillingSupportedCallback) owner.callback).onSuccess(type);
    }
}
