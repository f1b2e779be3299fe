/*
 * Builds the view anew on each getView call from the module config's skin, so both texts follow
 * whichever skin is configured. The button's command delivers InAppItemPromotionEvent.OK to the
 * listener passed to that same call. Returning FREE_GIFT as identifier places the screen under the
 * promotion module's "freeGift" id.
 */
package com.solsalor.sdk.promotion.inappitem.ui;

import android.app.Activity;
import android.view.View;

import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.ui.FlexionDialogBuilder;
import com.solsalor.client.sunshine.ui.FlexionScreen;
import com.solsalor.client.sunshine.ui.ScreenIdentifier;
import com.solsalor.client.sunshine.ui.command.TriggerEventCommand;
import com.solsalor.client.ui.ResolutionHandler;
import com.solsalor.shared.sunshine.itemgifting.InAppItemPromotionEvent;
import com.solsalor.shared.sunshine.ui.Skin;

/**
 * Tells the user a free item is waiting ("itemGiftingMsg"); the one button ("itemGiftingCmd")
 * sends OK.
 */
public class FreeGiftDialogScreen implements FlexionScreen {

    @Override
    public ScreenIdentifier getIdentifier() {
        return InAppItemPromotionScreen.FREE_GIFT;
    }

    /**
     * params is never read; the view depends only on the activity, the config's skin, the
     * resolution handler and the listener.
     */
    @Override
    public View getView(
            Activity activity,
            ClientModuleConfig moduleConfig,
            EventListener eventListener,
            ResolutionHandler res,
            Object... params) {

        // This one skin supplies both texts and is also handed to the builder.
        Skin skin = moduleConfig.getSkin();

        return FlexionDialogBuilder
            .newBuilder(activity, skin, res)
            .header()
            .body()
            .withText(skin.getText("itemGiftingMsg"))
            .footer()
            .withRightButton(
                skin.getText("itemGiftingCmd"),
                new TriggerEventCommand(eventListener, InAppItemPromotionEvent.OK))
            .build();
    }
}
