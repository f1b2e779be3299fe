package com.solsalor.sdk.languageselect.ui;

import android.app.Activity;
import android.view.View;

import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.ui.FlexionDialogBuilder;
import com.solsalor.client.sunshine.ui.FlexionScreen;
import com.solsalor.client.sunshine.ui.ScreenIdentifier;
import com.solsalor.client.sunshine.ui.command.TriggerEventCommand;
import com.solsalor.client.ui.ResolutionHandler;
import com.solsalor.shared.sunshine.languageselect.LanguageSelectEvent;
import com.solsalor.shared.sunshine.ui.Skin;

/**
 * Shown when the connection fails. The header and body show the skin's failure text, and a single
 * right-hand OK button fires ACKNOWLEDGE_UPDATE_FAIL. The extra params are ignored.
 */
public class NoConnectionScreen implements FlexionScreen {

    @Override
    public ScreenIdentifier getIdentifier() {
        return LanguageSelectScreenId.NO_CONNECTION;
    }

    @Override
    public View getView(
            Activity activity,
            ClientModuleConfig moduleConfig,
            EventListener eventListener,
            ResolutionHandler res,
            Object... params) {

        Skin skin = moduleConfig.getSkin();

        // The header and footer sections are requested with no content of their own. The footer
        // holds only the acknowledge button.
        return FlexionDialogBuilder
            .newBuilder(activity, skin, res)
            .header()
            .body()
            .withText(skin.getText("operatorConnectionFailText"))
            .footer()

            .withRightButton(
                skin.getText("operatorOkButtonText"),
                new TriggerEventCommand(eventListener, LanguageSelectEvent.ACKNOWLEDGE_UPDATE_FAIL))
            .build();
    }
}
