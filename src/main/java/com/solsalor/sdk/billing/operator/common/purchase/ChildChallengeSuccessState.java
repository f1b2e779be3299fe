/*
 * Flow state that clears the child challenge config in the session and then shows the success
 * screen through ShowScreenState.
 */
package com.solsalor.sdk.billing.operator.common.purchase;

import android.app.Activity;

import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.state.ShowScreenState;
import com.solsalor.client.sunshine.ui.ScreenIdentifier;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;

public class ChildChallengeSuccessState extends ShowScreenState {

    @Override
    public void exec(Activity activity, Session session, ClientModuleConfig config,
            EventListener listener, Object... args) {

        ChildChallengeConfig childChallengeConfig = (ChildChallengeConfig) session.getAttribute("childChallengeConfig");
        // The reset runs before super.exec, so the config is already cleared when the success
        // screen appears and the flow moves on; the session attribute must be present or this call
        // throws.
        childChallengeConfig.reset();

        super.exec(activity, session, config, listener, args);
    }

    @Override
    protected ScreenIdentifier getScreenIdentifier() {
        return OperatorScreen.CHILD_CAHLLENGE_SUCCESS;
    }
}
