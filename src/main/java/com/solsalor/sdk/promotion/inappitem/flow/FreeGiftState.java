/*
 * Shows the free gift screen, choosing the customized variant only when the module skin supplies
 * all three gift images. exec computes that flag into a field before calling the inherited exec,
 * and getScreenIdentifier picks the screen from the field's current value.
 */
package com.solsalor.sdk.promotion.inappitem.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.state.ShowScreenState;
import com.solsalor.client.sunshine.ui.ScreenIdentifier;
import com.solsalor.sdk.promotion.inappitem.ui.InAppItemPromotionScreen;
import com.solsalor.shared.sunshine.ui.Image;
import com.solsalor.shared.sunshine.ui.Skin;

public class FreeGiftState extends ShowScreenState {
    private boolean customized;

    private boolean isPresent(final Image image) {
        // Presence is judged by identity against the shared Image.EMPTY sentinel, so any other
        // instance counts as present.
        return !(Image.EMPTY == image);
    }
    
    private boolean hasAllSkinImages(final Skin skin) {
        return isPresent(skin.getImage("giftScreenBackground"))
                && isPresent(skin.getImage("giftDialogBackground"))
                && isPresent(skin.getImage("giftButtonBackground"));
    }

    public void exec(Activity parentActivity, Session session, ClientModuleConfig moduleConfig, EventListener listener, Object... params) {
        // Recomputed on every exec, so a skin change between runs switches the screen chosen.
        customized = hasAllSkinImages(moduleConfig.getSkin());
        super.exec(parentActivity, session, moduleConfig, listener, params);
    }

    protected ScreenIdentifier getScreenIdentifier() {
        return customized ? InAppItemPromotionScreen.CUSTOMIZED_FREE_GIFT : InAppItemPromotionScreen.FREE_GIFT;
    }

}
