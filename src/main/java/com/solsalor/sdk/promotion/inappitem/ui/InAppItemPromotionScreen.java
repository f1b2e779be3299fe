package com.solsalor.sdk.promotion.inappitem.ui;

import com.solsalor.client.sunshine.ui.ScreenIdentifier;

/**
 * The screens of the in-app item promotion module, all under the module id "inappitem-promotion".
 */
public enum InAppItemPromotionScreen implements ScreenIdentifier {
    FREE_GIFT("freeGift"),
    CUSTOMIZED_FREE_GIFT("customizedFreeGift");

    private static final String MODULE_NAME = "inappitem-promotion";

    private final String screenId;

    private InAppItemPromotionScreen(String screenId) {
        this.screenId = screenId;
    }

    @Override
    public String getId() {
        return screenId;
    }

    @Override
    public String getModule() {
        return MODULE_NAME;
    }
}
