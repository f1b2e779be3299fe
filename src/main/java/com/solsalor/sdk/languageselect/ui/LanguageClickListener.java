package com.solsalor.sdk.languageselect.ui;

import android.view.View;

import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.shared.sunshine.languageselect.LanguageSelectEvent;

/**
 * Reports the ISO id at index i with LANGUAGE_SELECTED. The array is read only at click time, so i
 * must be a valid index into it.
 */
class LanguageClickListener implements View.OnClickListener {

    final EventListener eventListener;
    final String[] languageIds;
    final int i;

    LanguageClickListener(EventListener eventListener, String[] languageIds, int i) {
        this.eventListener = eventListener;
        this.languageIds = languageIds;
        this.i = i;
    }

    @Override
    public void onClick(View v) {
        eventListener.onEvent(LanguageSelectEvent.LANGUAGE_SELECTED, languageIds[i]);
    }
}
