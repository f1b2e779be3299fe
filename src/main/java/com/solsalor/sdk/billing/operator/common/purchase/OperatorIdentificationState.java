/*
 * Runs the operator identification step: it shows a progress dialog, executes a
 * StartOperatorIdentificationAction through the shared client context and reports the outcome to
 * the listener as a flow event. The success event fires only after execute returns without
 * throwing the shared Error type.
 */
package com.solsalor.sdk.billing.operator.common.purchase;

import android.app.Activity;
import android.util.Log;

import com.solsalor.client.core.DefaultClientContext;
import com.solsalor.client.core.IClientContext;
import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.state.State;
import com.solsalor.client.sunshine.ui.FlexionScreen;
import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.BillingErrorImpl;
import com.solsalor.sdk.billing.flow.operator.server.StartOperatorIdentificationAction;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;

public class OperatorIdentificationState implements State {

    @Override
    public void exec(Activity parameter, Session session, ClientModuleConfig config,
            EventListener listener, Object... parameters) {
        IClientContext operatorContext = DefaultClientContext.getInstance();

        // display progress dialog
        FlexionScreen progressScreen = operatorContext.getClientModuleService().createScreen(
                OperatorScreen.PROGRESS_DIALOG);
        // The dialog is shown before the action starts, so it is already on screen whichever event
        // follows.
        operatorContext.getScreenService().showScreen(progressScreen, listener, config, parameter);

        try {
            operatorContext.getActionExecutorService().execute(
                    new StartOperatorIdentificationAction());
        } catch (com.solsalor.shared.Error e) {
            Log.d(getClass().getSimpleName(), "failed to perform operator identity check", e);
            // On failure the error event carries PURCHASE_ERROR and a REQUEST_FAILED billing error
            // as arguments, and the return keeps IDENTIFICATION_SUCCESS from also firing.
            listener.onEvent(PurchaseEvent.IDENTIFICATION_ERROR, PurchaseEvent.PURCHASE_ERROR,
                    new BillingErrorImpl(BillingError.ResponseType.REQUEST_FAILED));
            return;
        }
        listener.onEvent(PurchaseEvent.IDENTIFICATION_SUCCESS);
    }

}
