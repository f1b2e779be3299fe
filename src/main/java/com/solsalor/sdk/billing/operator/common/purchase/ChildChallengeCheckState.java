/*
 * Flow state that picks the next step from the session's child challenge config: a due challenge
 * fires DO_CHILD_CHALLENGE, otherwise DO_MO_IDENTIFICATION.
 */
package com.solsalor.sdk.billing.operator.common.purchase;

import android.app.Activity;

import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.state.State;

public class ChildChallengeCheckState implements State {

    @Override
    public void exec(Activity activity, Session session, ClientModuleConfig config,
            EventListener listener, Object... args) {
        // The config must already be stored in the session under this key, because this state
        // reads it but does not create it.
        ChildChallengeConfig childChallengeConfig = (ChildChallengeConfig) session.getAttribute("childChallengeConfig");
        if (childChallengeConfig.isChallengeDue()) {
            listener.onEvent(PurchaseEvent.DO_CHILD_CHALLENGE);
        } else {
            listener.onEvent(PurchaseEvent.DO_MO_IDENTIFICATION);
        }

    }

}
