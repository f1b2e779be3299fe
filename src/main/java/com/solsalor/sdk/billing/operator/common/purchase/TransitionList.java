/*
 * Lists the purchase state machine's transitions, each naming a source state, an event id and a
 * target state. The happy path runs connection check, operator identification, preparation,
 * overview, child challenge check, MO identification and completion, then confirmation and
 * dismissal. Errors mostly route to the confirmation state, while an identification or prepare
 * failure skips it and goes straight to dismissal.
 */
package com.solsalor.sdk.billing.operator.common.purchase;

import com.solsalor.client.sunshine.DefaultStateMachine.Transition;
import com.solsalor.client.sunshine.event.AndroidEvent;

import java.util.ArrayList;

class TransitionList extends ArrayList<Transition>{

	TransitionList() {
		// Both the offline and the missing-language cases skip identification and go straight to
		// confirmation.
		add( new Transition(ConnectionCheckState.class, PurchaseEvent.NO_CONNECTION.getId(), PurchaseConfirmationState.class));
		add( new Transition(ConnectionCheckState.class, PurchaseEvent.LANGUAGE_NOT_SET.getId(), PurchaseConfirmationState.class));
		add( new Transition(ConnectionCheckState.class, PurchaseEvent.CONNECTED.getId(), OperatorIdentificationState.class));
		
		add( new Transition(OperatorIdentificationState.class, PurchaseEvent.IDENTIFICATION_SUCCESS.getId(), PreparePurchaseState.class));
		add( new Transition(OperatorIdentificationState.class, PurchaseEvent.IDENTIFICATION_ERROR.getId(), DismissConfirmationState.class));
		
		add(new Transition(PreparePurchaseState.class, PurchaseEvent.PREPARE_PURCHASE_ERROR.getId(), DismissConfirmationState.class));
		add(new Transition(PreparePurchaseState.class, PurchaseEvent.PREPARE_PURCHASE_SUCCESS.getId(), PurchaseOverviewState.class));
		
		// Terms and overview form a loop: SHOW_TERMS opens terms and SHOW_PURCHASE_DETAILS
		// returns.
		add(new Transition(PurchaseOverviewState.class, PurchaseEvent.SHOW_TERMS.getId(), ShowTermsState.class));
		add(new Transition(ShowTermsState.class, PurchaseEvent.SHOW_PURCHASE_DETAILS.getId(), PurchaseOverviewState.class));
		
		// BUY leads to a check that either asks for a child challenge or goes on to MO
		// identification.
		add(new Transition(PurchaseOverviewState.class, PurchaseEvent.BUY.getId(), ChildChallengeCheckState.class));
		
		add(new Transition(ChildChallengeCheckState.class, PurchaseEvent.DO_CHILD_CHALLENGE.getId(), ChildChallengeInputState.class));
		add(new Transition(ChildChallengeInputState.class, PurchaseEvent.SHOW_PURCHASE_DETAILS.getId(), PurchaseOverviewState.class));
		add(new Transition(ChildChallengeInputState.class, PurchaseEvent.DO_CHILD_CHALLENGE_SUBMIT.getId(), ChildChallengeSubmitState.class));
		// A failed challenge can loop back to input for another try, or end in a purchase error at
		// confirmation.
		add(new Transition(ChildChallengeSubmitState.class, PurchaseEvent.DO_CHILD_CHALLENGE_FAILURE.getId(), ChildChallengeFailureState.class));
		add(new Transition(ChildChallengeFailureState.class, PurchaseEvent.DO_CHILD_CHALLENGE.getId(), ChildChallengeInputState.class));
		add(new Transition(ChildChallengeFailureState.class, PurchaseEvent.PURCHASE_ERROR.getId(), PurchaseConfirmationState.class));
		add(new Transition(ChildChallengeSubmitState.class, PurchaseEvent.DO_CHILD_CHALLENGE_SUCCESS.getId(), ChildChallengeSuccessState.class));
		
		add(new Transition(ChildChallengeCheckState.class, PurchaseEvent.DO_MO_IDENTIFICATION.getId(), MoIdentificationState.class));
		
		// A passed challenge joins the same MO identification step as a purchase that needed no
		// challenge.
		add(new Transition(ChildChallengeSuccessState.class, PurchaseEvent.DO_MO_IDENTIFICATION.getId(), MoIdentificationState.class));
		
		add(new Transition(MoIdentificationState.class, PurchaseEvent.MO_IDENTIFICATION_SUCCESS.getId(), PurchaseCompletionState.class));
		add(new Transition(MoIdentificationState.class, PurchaseEvent.MO_IDENTIFICATION_ERROR.getId(), PurchaseConfirmationState.class));
		
		// All four completion outcomes, canceled, success, pending and error, land on the same
		// confirmation state.
		add(new Transition(PurchaseCompletionState.class, PurchaseEvent.PURCHASE_CANCELED.getId(), PurchaseConfirmationState.class));
		add(new Transition(PurchaseCompletionState.class, PurchaseEvent.PURCHASE_SUCCESS.getId(), PurchaseConfirmationState.class));
		add(new Transition(PurchaseCompletionState.class, PurchaseEvent.PURCHASE_PENDING.getId(), PurchaseConfirmationState.class));
		add(new Transition(PurchaseCompletionState.class, PurchaseEvent.PURCHASE_ERROR.getId(), PurchaseConfirmationState.class));
		add(new Transition(PurchaseConfirmationState.class, PurchaseEvent.DISMISS_PURCHASE_CONFIRMATION.getId(), DismissConfirmationState.class));

		// Back is only wired for the overview, terms and child challenge input, failure and
		// success states; in other states this list has no back transition.
		add(new Transition(PurchaseOverviewState.class, AndroidEvent.BACK.getId(), EndActivityState.class));
		add(new Transition(ShowTermsState.class, AndroidEvent.BACK.getId(), EndActivityState.class));
		
		add(new Transition(ChildChallengeInputState.class, AndroidEvent.BACK.getId(), EndActivityState.class));
		add(new Transition(ChildChallengeFailureState.class, AndroidEvent.BACK.getId(), EndActivityState.class));
		add(new Transition(ChildChallengeSuccessState.class, AndroidEvent.BACK.getId(), EndActivityState.class));
	}
}
