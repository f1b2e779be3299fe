/*
 * Holds the billing context, ticket, ticket index, item type and listener that a status check
 * needs, in package-private fields that PollTask reads. Because it is a Dismissible, it can be
 * passed as SmsPurchaseSender's callback, which SmsSendListener dismisses once the first SMS is
 * sent, and that dismissal starts the polling.
 */
package com.solsalor.sdk.billing.operator.common.purchase.sms;

import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.operator.common.callback.Dismissible;
import com.solsalor.sdk.billing.operator.common.callback.PurchaseFlowListener;

/**
 * polls the server in a background thread for the purchase of a ticket and
 * reports the outcome to the listener.
 */
public class PurchaseStatusPoller implements Dismissible {

    private static final long POLL_INTERVAL_MS = 5000;
    
    private static final long MAX_POLL_COUNT = 9;

    final PurchaseFlowListener listener;

    final IBillingContext billingContext;

    final int ticketIndex;

    final String purchaseTicket;

    final ItemType itemType;
    
    public PurchaseStatusPoller(IBillingContext billingContext, PurchaseFlowListener listener, int ticketIndex, String purchaseTicket,
            ItemType itemType) {
        this.billingContext = billingContext;
        this.listener = listener;
        this.ticketIndex = ticketIndex;
        this.purchaseTicket = purchaseTicket;
        this.itemType = itemType;
    }

    @Override
    public void dismiss() {
        // Each call starts a new thread and a new poll loop, so calling it twice polls twice and
        // reports to the listener twice.
        new Thread(new PollTask(this)).start();
    }

}
