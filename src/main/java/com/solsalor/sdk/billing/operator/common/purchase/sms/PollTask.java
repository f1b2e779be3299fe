/*
 * Background poll loop started by PurchaseStatusPoller.dismiss. It asks the billing cache for the
 * ticket's purchase from the server and reports the result to the poller's listener.
 */
package com.solsalor.sdk.billing.operator.common.purchase.sms;

import android.util.Log;

import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.flow.operator.client.PurchaseResult;

class PollTask implements Runnable {

    final PurchaseStatusPoller poller;

    PollTask(PurchaseStatusPoller poller) {
        this.poller = poller;
    }

    @Override
    public void run() {

        int counter = 0;

        Purchase purchaseFromServer = null;

        do {

            try {
                // The sleep comes before each query, so the first check happens after 5 s; with
                // the limit of 9 checks, an unanswered ticket is given up after about 45 s.
                Thread.sleep(5000L);

                counter++;

                purchaseFromServer = poller.billingContext.getCache().getPurchaseForTicketFromServer(
                        poller.purchaseTicket, poller.itemType, poller.ticketIndex);
                
            } catch (InterruptedException e) {
                Log.e(getClass().getSimpleName(), "failed to check purchase status", e);
                // An interruption ends polling at once with a PurchaseCheckError and
                // INTERNAL_ERROR.
                poller.listener.onFailed(new PurchaseCheckError(this),
                        PurchaseResult.INTERNAL_ERROR);
                return;
            }

        } while (purchaseFromServer == null && counter < 9L);

        // If nine checks find no purchase, the outcome is reported as onStarted, which means
        // pending, not as a failure.
        if (purchaseFromServer != null) {
            poller.listener.onSucceeded(purchaseFromServer);
        } else {
            poller.listener.onStarted();
        }
    }
}
