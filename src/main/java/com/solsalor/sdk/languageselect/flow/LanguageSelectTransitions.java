/*
 * Defines the language select state machine as a list of transitions, each mapping a source state
 * class and an event id to a target state class. There are three entry events: automatic start
 * checks the server config, a UI start opens the selector, and a locale change goes straight to
 * LocaleChangedState. Both selection screens lead to ApplyLanguageState, whose failure shows a
 * no-connection screen. Branches end in FinishState or, for locale changes, in LocaleChangedState.
 */
package com.solsalor.sdk.languageselect.flow;

import com.solsalor.client.sunshine.DefaultStateMachine;
import com.solsalor.client.sunshine.event.AndroidEvent;
import com.solsalor.client.sunshine.event.FlowEvent;
import com.solsalor.shared.sunshine.languageselect.LanguageSelectEvent;

import java.util.ArrayList;

class LanguageSelectTransitions extends ArrayList {

    final LanguageSelectFlow flow;

    LanguageSelectTransitions(LanguageSelectFlow flow) {
        this.flow = flow;

        add(new DefaultStateMachine.Transition(StartState.class, FlowEvent.AUTO_START.getId(), CheckLanguageConfigState.class));
        add(new DefaultStateMachine.Transition(StartState.class, FlowEvent.START_FROM_UI.getId(), ShowLanguageSelectState.class));
        add(new DefaultStateMachine.Transition(StartState.class, AndroidEvent.LOCALE_CHANGED.getId(), LocaleChangedState.class));

        // USE_CURRENT syncs the stored language with the device locale. When that sync detects a
        // locale change, it hands off to LocaleChangedState.
        add(new DefaultStateMachine.Transition(CheckLanguageConfigState.class, LanguageSelectEvent.USE_CURRENT.getId(), SyncUserLanguageState.class));
        add(new DefaultStateMachine.Transition(SyncUserLanguageState.class, AndroidEvent.LOCALE_CHANGED.getId(), LocaleChangedState.class));
        add(new DefaultStateMachine.Transition(SyncUserLanguageState.class, LanguageSelectEvent.LANGUAGE_SET.getId(), FinishState.class));

        add(new DefaultStateMachine.Transition(CheckLanguageConfigState.class, LanguageSelectEvent.SELECT_SUPPORTED.getId(), ShowSupportedLanguagesState.class));
        add(new DefaultStateMachine.Transition(CheckLanguageConfigState.class, LanguageSelectEvent.SKIP_SELECT.getId(), FinishState.class));

        // Both selector states send LANGUAGE_SELECTED to ApplyLanguageState, but only
        // ShowLanguageSelectState has BACK and SKIP_SELECT exits.
        add(new DefaultStateMachine.Transition(ShowLanguageSelectState.class, LanguageSelectEvent.LANGUAGE_SELECTED.getId(), ApplyLanguageState.class));
        add(new DefaultStateMachine.Transition(ShowLanguageSelectState.class, AndroidEvent.BACK.getId(), FinishState.class));
        add(new DefaultStateMachine.Transition(ShowLanguageSelectState.class, LanguageSelectEvent.SKIP_SELECT.getId(), FinishState.class));

        add(new DefaultStateMachine.Transition(ShowSupportedLanguagesState.class, LanguageSelectEvent.LANGUAGE_SELECTED.getId(), ApplyLanguageState.class));

        add(new DefaultStateMachine.Transition(ApplyLanguageState.class, LanguageSelectEvent.UPDATE_SUCCESS.getId(), FinishState.class));
        add(new DefaultStateMachine.Transition(ApplyLanguageState.class, LanguageSelectEvent.UPDATE_FAILED.getId(), ShowNoConnectionState.class));

        // The no-connection screen exits only by acknowledgement or back, and both lead to
        // FinishState.
        add(new DefaultStateMachine.Transition(ShowNoConnectionState.class, LanguageSelectEvent.ACKNOWLEDGE_UPDATE_FAIL.getId(), FinishState.class));
        add(new DefaultStateMachine.Transition(ShowNoConnectionState.class, AndroidEvent.BACK.getId(), FinishState.class));

    }
}
