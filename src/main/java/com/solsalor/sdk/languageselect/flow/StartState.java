/*
 * Entry state with an empty exec. The transition table leaves it on AUTO_START, START_FROM_UI or
 * LOCALE_CHANGED, each leading to a different state.
 */
package com.solsalor.sdk.languageselect.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.state.State;

/**
 * This state does nothing but facilitates module startup.
 */
public class StartState implements State {

    @Override
    public void exec(Activity parentActivity, Session session, ClientModuleConfig clientConfig,
                     EventListener eventListener, Object... args) {
    }
}
