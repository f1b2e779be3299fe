/*
 * Names the same SELECTOR screen as ShowLanguageSelectState, but it is reached from the config
 * check and its only exit is LANGUAGE_SELECTED.
 */
package com.solsalor.sdk.languageselect.flow;

import com.solsalor.client.sunshine.state.ShowScreenState;
import com.solsalor.client.sunshine.ui.ScreenIdentifier;
import com.solsalor.sdk.languageselect.ui.LanguageSelectScreenId;

/**
 * Shows the supported languages screen.
 */
public class ShowSupportedLanguagesState extends ShowScreenState {

    @Override
    protected ScreenIdentifier getScreenIdentifier() {
        return LanguageSelectScreenId.SELECTOR;
    }
}
