package com.solsalor.sdk.languageselect.ui;

import com.solsalor.client.sunshine.ui.ScreenIdentifier;

/**
 * One identifier per screen. All of them report the module "language-select", and getId returns
 * the lower-camel id string.
 */
public enum LanguageSelectScreenId implements ScreenIdentifier {
    SELECTOR("selector"),
    NO_CONNECTION("noConnection"),
    PROGRESS_DIALOG("progressDialog");

    private static final String MODULE_NAME = "language-select";

    private String screenId;

    private LanguageSelectScreenId(String screenId) {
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

    /**
     * Matches the constant name, such as "SELECTOR", not the id string. Unknown names throw
     * IllegalArgumentException.
     */
    public static LanguageSelectScreenId fromName(String name) {
        return Enum.valueOf(LanguageSelectScreenId.class, name);
    }

    public static LanguageSelectScreenId[] cloneValues() {
        return values().clone();
    }
}
