/*
 * Builds the gift dialog with CustomizedDialogBuilder: one skin text in the body and one footer
 * button that sends OK to the listener passed in.
 */
package com.solsalor.sdk.promotion.inappitem.ui;

import android.app.Activity;
import android.view.View;

import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.ui.CustomizedDialogBuilder;
import com.solsalor.client.sunshine.ui.FlexionScreen;
import com.solsalor.client.sunshine.ui.ScreenIdentifier;
import com.solsalor.client.sunshine.ui.command.TriggerEventCommand;
import com.solsalor.client.ui.ResolutionHandler;
import com.solsalor.shared.sunshine.itemgifting.InAppItemPromotionEvent;
import com.solsalor.shared.sunshine.ui.Skin;

/**
 * The free item dialog drawn with the skin's gift images, chosen when the skin has all three. Same
 * text ("itemGiftingMsg") and button ("itemGiftingCmd", sending OK) as FreeGiftDialogScreen.
 */
public class CustomizedFreeGiftDialogScreen implements FlexionScreen {

    @Override
    public ScreenIdentifier getIdentifier() {
        return InAppItemPromotionScreen.CUSTOMIZED_FREE_GIFT;
    }

    @Override
    public View getView(
            Activity activity,
            ClientModuleConfig moduleConfig,
            EventListener eventListener,
            ResolutionHandler res,
            Object... params) {

        Skin skin = moduleConfig.getSkin();

        // Unlike the update screens, the footer takes a single withButton rather than a left and a
        // right button, so OK is the only event this view can send.
        return CustomizedDialogBuilder
            .newBuilder(activity, skin, res)
            .header()
            .body()
            .withText(skin.getText("itemGiftingMsg"))
            .footer()
            .withButton(
                skin.getText("itemGiftingCmd"),
                new TriggerEventCommand(eventListener, InAppItemPromotionEvent.OK))
            .build();
    }
}
