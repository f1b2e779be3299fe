/*
 * Performs one operator purchase on a background thread. It builds a PurchaseAction from the
 * launcher's captured values plus the internal item id and runs it through the client's action
 * executor. It then reads the purchaseResult plugin parameter from the purchase flow context. Only
 * a SUCCESS result with a cached purchase for the item reaches onSucceeded. A shared Error reaches
 * onFailed with INTERNAL_ERROR, and every other result also goes to onFailed.
 */
package com.solsalor.sdk.billing.operator.common.flow;

import com.solsalor.sdk.billing.BillingErrorImpl;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.flow.operator.client.PurchaseResult;
import com.solsalor.sdk.billing.flow.operator.server.PurchaseAction;

class PurchaseTask implements Runnable {

    final OperatorPurchaseLauncher launcher;
    final String paymentPartnerId;
    final String developerPayload;
    final Integer ticketId;
    final ItemType itemType;
    final String itemId;

    PurchaseTask(OperatorPurchaseLauncher launcher, String paymentPartnerId, String developerPayload, Integer ticketId, ItemType itemType, String itemId) {
        this.launcher = launcher;
        this.paymentPartnerId = paymentPartnerId;
        this.developerPayload = developerPayload;
        this.ticketId = ticketId;
        this.itemType = itemType;
        this.itemId = itemId;
    }

    @Override
    public void run() {
        // Unlike the other fields, the internal item id is read when the thread runs, from
        // whichever context is current then.
        Integer internalItemId = launcher.billingContext.getPurchaseFlowContextManager().getContext().getInternalItemId();

        PurchaseAction action = new PurchaseAction();
        action.paymentPartnerId = paymentPartnerId;
        action.inAppItemId = internalItemId;
        action.developerPayload = developerPayload;
        action.ticketId = ticketId;

        // Only com.solsalor.shared.Error is caught. Any other exception ends the thread with
        // no listener callback.
        try {
            launcher.clientContext.getActionExecutorService().execute(action);

            // Read only after execute returns. A missing key gives null, which is not SUCCESS, so
            // it takes the failure branch with a null result.
            PurchaseResult purchaseResult = (PurchaseResult) launcher.billingContext.getPurchaseFlowContextManager()
                    .getContext().getPluginParameters().get("purchaseResult");

            if (purchaseResult == PurchaseResult.SUCCESS) {
                // Even with SUCCESS, the purchase must be found in the cache under this item type
                // and id, or the flow is reported as failed.
                Purchase purchase = launcher.billingContext.getCache().getPurchases(itemType).get(itemId);
                if (purchase != null) {
                    launcher.listener.onSucceeded(purchase);
                } else {
                    launcher.listener.onFailed(BillingErrorImpl.requestFailed("billing provider denied the purchase"), purchaseResult);
                }
            } else {
                launcher.listener.onFailed(BillingErrorImpl.requestFailed("billing provider denied the purchase"), purchaseResult);
            }

        } catch (com.solsalor.shared.Error error) {
            // Errors from the executor or the lookups are reported as INTERNAL_ERROR rather than
            // the stored result.
            launcher.listener.onFailed(BillingErrorImpl.requestFailed("failed to complete purchase flow"), PurchaseResult.INTERNAL_ERROR);
        }
    }
}
