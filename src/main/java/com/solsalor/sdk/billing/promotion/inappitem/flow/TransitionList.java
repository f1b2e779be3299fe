/*
 * Fixed transition table for the purchase flow: progress goes to purchase success on "success",
 * and purchase success goes to finish on "dismiss".
 */
package com.solsalor.sdk.billing.promotion.inappitem.flow;

import com.solsalor.client.sunshine.DefaultStateMachine;

import java.util.ArrayList;

class TransitionList extends ArrayList {

	final PurchaseFlow flow;

	TransitionList(PurchaseFlow flow) {
		this.flow = flow;
		// Event ids are read through getId(), so editing an enum's id string changes which event
		// triggers the move.
		this.add(new DefaultStateMachine.Transition(ProgressState.class, PurchaseSuccessEvent.SUCCESS.getId(), PurchaseSuccessState.class));
		this.add(new DefaultStateMachine.Transition(PurchaseSuccessState.class, PurchaseSuccessEvent.DISMISS.getId(), FinishState.class));
	}
}
