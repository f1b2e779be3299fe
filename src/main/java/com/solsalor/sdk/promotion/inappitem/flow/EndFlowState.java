/*
 * Terminal state of the promotion flow, reached on NO_FREE_ITEM from the availability check or on
 * OK from the free gift screen. Its exec does nothing and raises no event.
 */
package com.solsalor.sdk.promotion.inappitem.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.state.EndState;

public class EndFlowState implements EndState {

    public void exec(Activity parentActivity, Session session, ClientModuleConfig moduleConfig, EventListener listener, Object... params) {
        // do nothing really
    }

}
