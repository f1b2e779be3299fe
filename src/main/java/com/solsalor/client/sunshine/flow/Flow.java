package com.solsalor.client.sunshine.flow;

import java.util.List;

/**
 * A module's flow: its DefaultStateMachine.Transitions; the first one's source is the start state.
 */
public interface Flow {

	List getTransitions();
}
