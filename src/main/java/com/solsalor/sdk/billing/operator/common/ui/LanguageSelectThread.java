/*
 * Runs client initialisation and the language select flow off the calling thread, and leaves
 * LanguageSelectCallback to start the purchase flow when that flow ends. If any step throws the
 * shared Error, language selection is skipped and the purchase flow is started directly.
 */
package com.solsalor.sdk.billing.operator.common.ui;

import android.util.Log;

import com.solsalor.client.sunshine.event.FlowEvent;
import com.solsalor.shared.sunshine.flow.ClientInitAction;

class LanguageSelectThread extends Thread {

    final OperatorActivity activity;
    
    LanguageSelectThread(OperatorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        try {
            ClientInitAction clientInitAction = activity.buildClientInitAction();
            activity.clientContext.getActionExecutorService().execute(clientInitAction);
            activity.clientContext.getFlowService().startClientFlow("language-select", new LanguageSelectCallback(this));
            activity.clientContext.getEventListener().onEvent(FlowEvent.AUTO_START);
        } catch (com.solsalor.shared.Error e) {
            Log.d(OperatorActivity.LOG_TAG, "Failed to run language select flow, continue with purchase flow: " + e.getMessage(), e);
            activity.clientContext.getFlowService().startClientFlow("operator-billing-purchaseflow");
        }
    }
}
