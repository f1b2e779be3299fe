/*
 * Purchase flow definition whose transition table is built once per instance and handed back as
 * that same list on every call.
 */
package com.solsalor.sdk.billing.promotion.inappitem.flow;

import com.solsalor.client.sunshine.flow.Flow;

import java.util.List;

public class PurchaseFlow implements Flow {

	private final List transitions = new TransitionList(this);

	@Override
	public List getTransitions() {
		return this.transitions;
	}

}
