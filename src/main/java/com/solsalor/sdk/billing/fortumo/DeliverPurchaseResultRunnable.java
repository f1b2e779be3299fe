/*
 * Sends one purchase-result action to the server off the caller's thread;
 * FortumoPurchaseResultHandler.deliverResult creates one per result and starts it on a new Thread,
 * and the owner's client context supplies the executor service.
 */
package com.solsalor.sdk.billing.fortumo;

import android.util.Log;

import com.solsalor.sdk.billing.flow.digitalwallet.server.DeliverPurchaseResultAction;

class DeliverPurchaseResultRunnable implements Runnable {

    private final FortumoPurchaseResultHandler owner;
    private final DeliverPurchaseResultAction deliverPurchaseResultAction;
    private final String purchaseStatus;

    public DeliverPurchaseResultRunnable(FortumoPurchaseResultHandler owner, DeliverPurchaseResultAction deliverPurchaseResultAction, String purchaseStatus) {
        this.owner = owner;
        this.deliverPurchaseResultAction = deliverPurchaseResultAction;
        this.purchaseStatus = purchaseStatus;
    }

    @Override
    public void run() {
        try {
            // The static lock is shared by every runnable, so concurrent deliveries reach the
            // executor one at a time instead of overlapping.
            synchronized (FortumoPurchaseResultHandler.lock) {
                owner.clientContext.getActionExecutorService().execute(deliverPurchaseResultAction);
            }
        } catch (com.solsalor.shared.Error error) {
            // Failures are only logged and the action is not resent here; purchaseStatus is kept
            // solely for this message.
            Log.d(this.getClass().getSimpleName(), "Failed to send purchase status{" + purchaseStatus + "} to server", error);
        }

    }
}
