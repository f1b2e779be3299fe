/*
 * Terminal state reached on skip, back, success or an acknowledged failure. As an EndState it
 * marks where the flow stops, and its exec takes no action.
 */
package com.solsalor.sdk.languageselect.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.state.EndState;

/**
 * End state of the language select flow; does nothing.
 */
public class FinishState implements EndState {

    @Override
    public void exec(Activity parentActivity, Session session, ClientModuleConfig clientConfig,
                     EventListener eventListener, Object... args) {
    }
}
