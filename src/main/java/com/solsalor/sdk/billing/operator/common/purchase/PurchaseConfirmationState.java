package com.solsalor.sdk.billing.operator.common.purchase;

import android.app.Activity;

import com.solsalor.client.core.DefaultClientContext;
import com.solsalor.client.core.IClientContext;
import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.state.State;
import com.solsalor.client.sunshine.ui.FlexionScreen;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;

/**
 * displays a purchase confirmation dialog.
 */
public class PurchaseConfirmationState implements State {

    private static final int SUCCESS_DELAY_MS = 2000;

    private static final int DEFAULT_DELAY_MS = 5000;

    private static final int RETRY_DELAY_MS = 5000;

    /**
     * A success event waits 2000 ms, and every other event waits 5000 ms.
     */
    long delayFor(PurchaseEvent state) {
        switch (state) {
        case PURCHASE_SUCCESS:
            return SUCCESS_DELAY_MS;
        default:
            return DEFAULT_DELAY_MS;
        }

    }

    private void scheduleDelayedEvent(EventListener listener, Object... args) {
        // Each call starts a separate task. The caller does not wait for it.
        new DelayedEventThread(this, args, listener).start();

    }

    /**
     * this method will show the purchase confirmation dialog.
     * 
     * @param parameter the activity the screen is shown in.
     * @param session wraps the session the component has access to.
     * @param config the client module configuration.
     * @param listener receives call back events.
     * @param args an optional array of arguments.
     */
    @Override
    public void exec(Activity parameter, Session session, ClientModuleConfig config,
            EventListener listener, Object... args) {

        // Null when the flow came here without PreparePurchaseState (no connection or language).
        ChildChallengeConfig childChallengeConfig = (ChildChallengeConfig) session.getAttribute("childChallengeConfig");
        if (childChallengeConfig != null) {
            childChallengeConfig.consume();
        }
        
        IClientContext operatorContext = DefaultClientContext.getInstance();

        FlexionScreen screen = operatorContext.getClientModuleService().createScreen(
                OperatorScreen.PURCHASE_CONFIRMATION);

        // The screen is shown before the delayed event is scheduled, so the follow-up event can
        // never come before the dialog exists.
        operatorContext.getScreenService().showScreen(screen, listener, config, parameter, args);

        // fire the follow-up event from a background thread after a delay
        scheduleDelayedEvent(listener, args);
    }

}
