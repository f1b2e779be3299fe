/*
 * Starts an operator purchase off the calling thread. launch reads the item type and id, developer
 * payload, ticket id and the paymentPartnerId plugin parameter from the current purchase flow
 * context. It hands them, with itself, to a PurchaseTask on a new thread. The task reaches the
 * contexts and listener through this launcher's package-private fields, so listener callbacks run
 * on that background thread.
 */
package com.solsalor.sdk.billing.operator.common.flow;

import com.solsalor.client.core.IClientContext;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.operator.common.callback.Launchable;
import com.solsalor.sdk.billing.operator.common.callback.PurchaseFlowListener;
import com.solsalor.sdk.billing.spi.PurchaseFlowContext;

public class OperatorPurchaseLauncher implements Launchable {

    final IClientContext clientContext;
    final IBillingContext billingContext;
    final PurchaseFlowListener listener;

    public OperatorPurchaseLauncher(IClientContext clientContext, IBillingContext billingContext,
                                    PurchaseFlowListener listener) {
        this.clientContext = clientContext;
        this.billingContext = billingContext;
        this.listener = listener;
    }

    @Override
    public void launch() {
        PurchaseFlowContext purchaseFlowContext = billingContext.getPurchaseFlowContextManager().getContext();

        ItemType itemType = purchaseFlowContext.getItemType();
        String itemId = purchaseFlowContext.getItemId();

        String developerPayload = purchaseFlowContext.getDeveloperPayload();

        Integer ticketId = purchaseFlowContext.getPurchaseTicketId();

        // A missing key gives null, and a non-String value throws ClassCastException here, on the
        // caller's thread.
        String paymentPartnerId = (String) purchaseFlowContext.getPluginParameters().get("paymentPartnerId");

        // Starts a new thread on each call, and launch returns before the purchase finishes.
        new Thread(new PurchaseTask(this, paymentPartnerId, developerPayload, ticketId, itemType, itemId)).start();
    }
}
