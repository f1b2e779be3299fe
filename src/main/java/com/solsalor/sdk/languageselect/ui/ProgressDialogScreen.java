package com.solsalor.sdk.languageselect.ui;

import android.app.Activity;
import android.view.View;

import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.ui.FlexionDialogBuilder;
import com.solsalor.client.sunshine.ui.FlexionScreen;
import com.solsalor.client.sunshine.ui.ScreenIdentifier;
import com.solsalor.client.ui.ResolutionHandler;
import com.solsalor.shared.sunshine.ui.Skin;

/**
 * Shows a loading roundel with no buttons and fires no event, so this screen gives the user no way
 * to leave it itself. The params are ignored.
 */
public class ProgressDialogScreen implements FlexionScreen {

    @Override
    public ScreenIdentifier getIdentifier() {
        return LanguageSelectScreenId.PROGRESS_DIALOG;
    }

    @Override
    public View getView(
            Activity activity,
            ClientModuleConfig moduleConfig,
            EventListener eventListener,
            ResolutionHandler res,
            Object... params) {

        Skin skin = moduleConfig.getSkin();

        return FlexionDialogBuilder
            .newBuilder(activity, skin, res)
            .header()
            .body()
            .withLoadingRoundel()
            .footer()
            .build();
    }
}
