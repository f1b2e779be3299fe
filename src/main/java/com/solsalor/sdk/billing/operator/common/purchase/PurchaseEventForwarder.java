/*
 * Turns purchase flow callbacks into PURCHASE_* events on the state machine's listener. Each
 * callback sends its event twice, once as the event and once as its first argument. onFailed also
 * passes the BillingError and PurchaseResult, while onSucceeded does not pass the Purchase object
 * on. The PurchaseCompletionState given at construction is kept in a field.
 */
package com.solsalor.sdk.billing.operator.common.purchase;

import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.flow.operator.client.PurchaseResult;
import com.solsalor.sdk.billing.operator.common.callback.PurchaseFlowListener;

/**
 * converts purchase callbacks to events that the purchase state machine reacts to.
 */
class PurchaseEventForwarder implements PurchaseFlowListener {

    final PurchaseCompletionState flowContext;

    final EventListener listener;

    PurchaseEventForwarder(PurchaseCompletionState flowContext, EventListener listener) {
        this.flowContext = flowContext;
        this.listener = listener;
    }

    @Override
    public void onStarted() {
        // onStarted maps to PURCHASE_PENDING, and PollTask also calls onStarted when polling ends
        // without a purchase.
        listener.onEvent(PurchaseEvent.PURCHASE_PENDING, PurchaseEvent.PURCHASE_PENDING);
    }

    @Override
    public void onFailed(BillingError error, PurchaseResult result) {
        listener.onEvent(PurchaseEvent.PURCHASE_ERROR, PurchaseEvent.PURCHASE_ERROR, error, result);
    }

    @Override
    public void onSucceeded(Purchase purchase) {
        listener.onEvent(PurchaseEvent.PURCHASE_SUCCESS, PurchaseEvent.PURCHASE_SUCCESS);
    }

    @Override
    public void onCancelled() {
        listener.onEvent(PurchaseEvent.PURCHASE_CANCELED, PurchaseEvent.PURCHASE_CANCELED);
    }

}
