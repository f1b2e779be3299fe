/*
 * Describes a flow whose transitions come from a TransitionList built for each instance, holding
 * one start-game transition.
 */
package com.solsalor.sdk.wrapper.flow;

import com.solsalor.client.sunshine.flow.Flow;

import java.util.List;

public class FreemiumWrapperFlow implements Flow {

    private final List transitions = new TransitionList(this);

    public FreemiumWrapperFlow() {
    }

    public List getTransitions() {
        return transitions;
    }
}
