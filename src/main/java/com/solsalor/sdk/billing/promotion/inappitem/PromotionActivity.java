package com.solsalor.sdk.billing.promotion.inappitem;

import android.app.Activity;
import android.os.Bundle;

import com.solsalor.client.core.DefaultClientContext;
import com.solsalor.client.core.IClientContext;
import com.solsalor.sdk.billing.BillingContext;

/**
 * Hosts the promotion purchase flow, whose FinishState sets RESULT_OK and closes this activity.
 * Without live client and billing contexts there is no flow to run, so it finishes at once.
 */
public class PromotionActivity extends Activity {

    private static final String PURCHASE_FLOW = "inappitem-promotion-purchaseflow";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!(DefaultClientContext.isAlive() && BillingContext.isAlive())) {
            finish();
            return;
        }
        IClientContext clientContext = DefaultClientContext.getInstance();
        // Set before the flow starts, so its screens attach to this activity.
        clientContext.setCurrentActivity(this);
        clientContext.getFlowService().startClientFlow(PURCHASE_FLOW);
    }
}
