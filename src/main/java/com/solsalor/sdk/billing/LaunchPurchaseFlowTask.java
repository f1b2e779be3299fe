/*
 * Starts a purchase: it logs the request, obtains an Intent from the provider and launches it from
 * the client context's current activity. The outcome does not come back from execute; the provider
 * reports it later through the PurchaseFlowCallbackImpl built here, which applies pending
 * translation and analytics before reaching the caller's callback.
 */
package com.solsalor.sdk.billing;

import android.app.Activity;
import android.content.Intent;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.analytics.event.LaunchPurchaseFlowEvent;
import com.solsalor.client.core.DefaultClientContext;
import com.solsalor.sdk.billing.spi.BillingServiceProvider;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;

import java.util.Collections;

class LaunchPurchaseFlowTask extends SingleItemTypeTask {
    private final String itemId;
    private final String developerPayload;
    private final PurchaseTranslator translator;

    public LaunchPurchaseFlowTask(BillingServiceProvider provider, ItemType type, String itemId, String developerPayload,
                                  OnPurchaseFinishedCallback callback, PurchaseTranslator translator, FlexionAnalytics analytics) {
        super(provider, type, callback, analytics);
        this.itemId = itemId;
        this.developerPayload = developerPayload;
        this.translator = translator;
    }

    @Override
    protected void execute() throws BillingServiceProviderException {
        analytics.log(new LaunchPurchaseFlowEvent(itemId, getItemType().name(), developerPayload));

        Intent intent = provider.initiatePurchaseFlow(itemId, getItemType(), developerPayload, Collections.<String, String>emptyMap(),
                new PurchaseFlowCallbackImpl((OnPurchaseFinishedCallback) callback, translator, analytics));

        // The activity is taken from the global client context when the task runs on the executor
        // thread, not supplied by the caller.
        Activity activity = DefaultClientContext.getInstance().getCurrentActivity();
        activity.startActivity(intent);
    }
}
