/*
 * Extends the default result delegate so that a purchase whose activity is destroyed before any
 * result is processed ends with an abort error sent to the current purchase flow callback.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;

import com.solsalor.sdk.billing.BillingErrorImpl;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.spi.PurchaseFlowCallback;

public class LifecycleCheckResultHandlerActivityDelegate extends DefaultPurchaseResultHandlerActivityDelegate {
    
    private boolean resultProcessed = false;

    LifecycleCheckResultHandlerActivityDelegate(PurchaseFlowDelegate<?> fortumoPurchaseFlowDelegate, IBillingContext billingContext) {
        super(fortumoPurchaseFlowDelegate, billingContext);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!resultProcessed) {
            // Destroyed before a result could be processed, so the purchase is aborted
            PurchaseFlowCallback callback = billingContext.getPurchaseFlowContextManager().getContext().getCallback();
            callback.onError(BillingErrorImpl.abortPurchase());
        }
    }
    
    @Override
    public void onActivityResultAsync(int resultCode, Intent data) {
        // Set before delegating, so that a destroy that follows a delivered result does not also
        // report an abort.
        resultProcessed = true;
        super.onActivityResultAsync(resultCode, data);
    }

}
