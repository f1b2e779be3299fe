/*
 * Exposes the language select state machine to the flow framework as a transition list, built once
 * per instance by LanguageSelectTransitions.
 */
package com.solsalor.sdk.languageselect.flow;

import com.solsalor.client.sunshine.flow.Flow;

import java.util.List;

public class LanguageSelectFlow implements Flow {

    private final List transitions;

    public LanguageSelectFlow() {
        transitions = new LanguageSelectTransitions(this);
    }

    @Override
    public List getTransitions() {
        return transitions;
    }
}
