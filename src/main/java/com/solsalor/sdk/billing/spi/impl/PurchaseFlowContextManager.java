/*
 * Allows a single purchase flow at a time: beginPurchase wraps the callback in a fresh context,
 * and getContext hands it out while its flow is active. endPurchase, or any outcome on the
 * context, ends it. Once it has ended the old context is kept but unreachable, getContext throws,
 * and a new purchase may begin.
 */
package com.solsalor.sdk.billing.spi.impl;

import com.solsalor.sdk.billing.spi.PurchaseFlowCallback;
import com.solsalor.sdk.billing.spi.PurchaseFlowContext;

public class PurchaseFlowContextManager {

    private PurchaseFlowContextImpl currentContext;

    public synchronized void beginPurchase(PurchaseFlowCallback callback) {
        if (isPurchaseUnderway()) {
            throw new IllegalStateException("Cannot initiate a new purchase while another purchase is underway!");
        }
        currentContext = new PurchaseFlowContextImpl(callback);
    }

    public synchronized PurchaseFlowContext getContext() {
        if (!isPurchaseUnderway()) {
            throw new IllegalStateException(
                    "Invalid Call! Called getContext() either before calling beingPurchase() or after endPurchase()");
        }
        return currentContext;
    }

    public synchronized void endPurchase() {
        if (isPurchaseUnderway()) {
            currentContext.endFlow();
        }
    }

    private synchronized boolean isPurchaseUnderway() {
        return currentContext != null && currentContext.isFlowActive();
    }
}
