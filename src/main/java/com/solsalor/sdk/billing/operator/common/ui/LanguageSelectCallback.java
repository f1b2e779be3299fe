package com.solsalor.sdk.billing.operator.common.ui;

import android.util.Log;

import com.solsalor.client.sunshine.flow.FlowLifecycleCallback;

class LanguageSelectCallback implements FlowLifecycleCallback {
    
    final LanguageSelectThread thread;
    
    LanguageSelectCallback(LanguageSelectThread thread) {
        this.thread = thread;
    }
    
    /*
     * Invalidates the billing cache once the language select flow has ended.
     */
    @Override
    public void flowEnded() {
        // The cache is cleared before the purchase flow starts, so that flow sees no entries
        // cached before the language was chosen.
        thread.activity.billingContext.getCache().invalidate();
        Log.d(OperatorActivity.LOG_TAG, "Continue with purchase flow after language select");
        // continue to purchase flow
        thread.activity.clientContext.getFlowService().startClientFlow("operator-billing-purchaseflow");
    }
}
