/*
 * Names the NO_CONNECTION screen for ShowScreenState after a failed language update. Acknowledging
 * it or pressing back leads to FinishState.
 */
package com.solsalor.sdk.languageselect.flow;

import com.solsalor.client.sunshine.state.ShowScreenState;
import com.solsalor.client.sunshine.ui.ScreenIdentifier;
import com.solsalor.sdk.languageselect.ui.LanguageSelectScreenId;

/**
 * Shows no connection screen.
 */
public class ShowNoConnectionState extends ShowScreenState {

    @Override
    protected ScreenIdentifier getScreenIdentifier() {
        return LanguageSelectScreenId.NO_CONNECTION;
    }
}
