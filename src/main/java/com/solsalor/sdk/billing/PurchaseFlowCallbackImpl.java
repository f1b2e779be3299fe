/*
 * Sits between the provider's purchase flow and the caller's callback, logging an analytics event
 * for each outcome before forwarding it. Pending purchases first go through PurchaseTranslator,
 * which may turn them into a success or an error.
 */
package com.solsalor.sdk.billing;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.analytics.event.BillingErrorEvent;
import com.solsalor.client.analytics.event.PurchaseCanceledEvent;
import com.solsalor.client.analytics.event.PurchaseEvent;
import com.solsalor.sdk.billing.spi.PurchaseFlowCallback;

class PurchaseFlowCallbackImpl implements PurchaseFlowCallback {
    private final OnPurchaseFinishedCallback callback;
    private final PurchaseTranslator translator;
    private final FlexionAnalytics analytics;

    PurchaseFlowCallbackImpl(OnPurchaseFinishedCallback callback, PurchaseTranslator translator, FlexionAnalytics analytics) {
        this.callback = callback;
        this.translator = translator;
        this. analytics = analytics;
    }

    private PurchaseEvent toPurchaseEvent(Purchase purchase) {
        return new PurchaseEvent(
                purchase.getState().toString(),
                purchase.getItemId(),
                purchase.getOrderId(),
                purchase.getToken(),
                purchase.getItemType().toString(),
                purchase.getPurchaseTime());
    }

    @Override
    public void onError(BillingError error) {
        BillingError.ResponseType responseType = error.getResponseType();
        analytics.log(new BillingErrorEvent(responseType.name(), error.getDescription()));
        callback.onError(error);
    }

    @Override
    public void onPending(Purchase purchase) {
        // Example: with the replacement flag on and fail-on-pending on, a pending purchase comes
        // back CANCELED and the caller gets onError instead of onPending; with fail-on-pending off
        // it comes back PURCHASED and goes through onSuccess.
        Purchase translated = translator.translate(purchase);
        if (translated.getState() == PurchaseState.PURCHASED) {
            onSuccess(translated);
        } else if (translated.getState() == PurchaseState.CANCELED) {
            // The canceled copy itself is not forwarded; the caller sees only a generic error, and
            // onError logs a BillingErrorEvent for it.
            onError(BillingErrorImpl.error("Failed to process purchase (pending)!"));
        } else {
            // Reached when the translated state is neither PURCHASED nor CANCELED, for example a
            // PENDING purchase while the replacement flag is off.
            analytics.log(toPurchaseEvent(translated));
            callback.onPending(translated);
        }
    }

    @Override
    public void onSuccess(Purchase purchase) {
        analytics.log(toPurchaseEvent(purchase));
        callback.onSuccess(purchase);
    }

    @Override
    public void onUserCanceled() {
        analytics.log(new PurchaseCanceledEvent());
        callback.onUserCanceled();
    }
}
