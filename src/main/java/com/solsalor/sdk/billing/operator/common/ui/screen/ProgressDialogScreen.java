/*
 * Builds a dialog whose body holds only a loading indicator, with an empty header and footer, so
 * it shows no buttons and sends no events.
 */
package com.solsalor.sdk.billing.operator.common.ui.screen;

import android.app.Activity;
import android.view.View;

import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.ui.FlexionDialogBuilder;
import com.solsalor.client.sunshine.ui.FlexionScreen;
import com.solsalor.client.sunshine.ui.ScreenIdentifier;
import com.solsalor.client.ui.ResolutionHandler;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;

public class ProgressDialogScreen implements FlexionScreen {

    @Override
    public View getView(Activity activity, ClientModuleConfig clientModuleConfig, EventListener listener, ResolutionHandler handler, Object... params) {
        // Unlike the other operator screens, this one takes its skin from the module config rather
        // than from the purchase flow context, so it does not depend on that context.
        return FlexionDialogBuilder.newBuilder(activity, clientModuleConfig.getSkin(), handler)
            .header()
            .body()
            .withLoadingRoundel()
            .footer()
            .build();
    }

    @Override
    public ScreenIdentifier getIdentifier() {
        return OperatorScreen.PROGRESS_DIALOG;
    }

}
