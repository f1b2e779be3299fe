/*
 * Flow definition whose transition table is built once per instance by UpdateFlowTransitions and
 * returned as is.
 */
package com.solsalor.sdk.clientupdate.flow;

import com.solsalor.client.sunshine.flow.Flow;

import java.util.List;

public class UpdateFlow implements Flow {

	private final List transitions = new UpdateFlowTransitions(this);

	@Override
	public List getTransitions() {
		return this.transitions;
	}

}
