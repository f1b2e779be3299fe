/*
 * Names the SELECTOR screen for ShowScreenState when the flow starts from the UI. Selection, back
 * or skip then picks the next transition.
 */
package com.solsalor.sdk.languageselect.flow;

import com.solsalor.client.sunshine.state.ShowScreenState;
import com.solsalor.client.sunshine.ui.ScreenIdentifier;
import com.solsalor.sdk.languageselect.ui.LanguageSelectScreenId;

/**
 * Opens language select screen.
 */
public class ShowLanguageSelectState extends ShowScreenState {

    @Override
    protected ScreenIdentifier getScreenIdentifier() {
        return LanguageSelectScreenId.SELECTOR;
    }
}
