/*
 * Builds the transition list for a FreemiumWrapperFlow with a single transition that names
 * StartGameEndState on both sides and the DUMMY event id.
 */
package com.solsalor.sdk.wrapper.flow;

import com.solsalor.client.sunshine.DefaultStateMachine;

import java.util.ArrayList;

class TransitionList extends ArrayList {

    final FreemiumWrapperFlow flow;

    TransitionList(FreemiumWrapperFlow flow) {
        super();
        this.flow = flow;
        this.add(new DefaultStateMachine.Transition(StartGameEndState.class, FlowEvent.DUMMY.getId(), StartGameEndState.class));
    }
}
