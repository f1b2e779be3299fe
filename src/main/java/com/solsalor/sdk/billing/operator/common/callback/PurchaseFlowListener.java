package com.solsalor.sdk.billing.operator.common.callback;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.flow.operator.client.PurchaseResult;

/**
 * Receives the stages of a purchase flow: start, success with the purchase, failure with an error
 * and PurchaseResult, or cancellation.
 */
public interface PurchaseFlowListener {
    void onStarted();

    void onSucceeded(Purchase purchase);

    void onFailed(BillingError error, PurchaseResult purchaseResult);

    void onCancelled();
}
