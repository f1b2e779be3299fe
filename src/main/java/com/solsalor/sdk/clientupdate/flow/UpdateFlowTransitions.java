/*
 * Transition table for the update flow, each entry mapping a source state class and an event id to
 * the next state class. From AvailabilityCheckState the status selects the mandatory or optional
 * screen or a no-op end; both screens lead to DownloadState on update, whose EXIT closes the
 * activity through FinishState.
 */
package com.solsalor.sdk.clientupdate.flow;

import com.solsalor.client.sunshine.DefaultStateMachine.Transition;
import com.solsalor.client.sunshine.event.AndroidEvent;
import com.solsalor.shared.sunshine.interstitial.InterstitialEvent;

import java.util.ArrayList;

class UpdateFlowTransitions extends ArrayList {

	final UpdateFlow flow;

	UpdateFlowTransitions(final UpdateFlow flow) {

		this.flow = flow;

		add(	new Transition ( 	AvailabilityCheckState.class, 
						
									InterstitialEvent.SKIP_INTERSTITIAL.getId(), 
						
									//when no availability status is configured just end the flow
								   	NoopEndState.class ) );
		
		add(	new Transition ( 	AvailabilityCheckState.class, 
											 
									InterstitialEvent.MANDATORY_UPDATE.getId(), 
										 
									MandatoryUpdateState.class ) );
		
		add(	new Transition (	AvailabilityCheckState.class, 
												 
									InterstitialEvent.OPTIONAL_UPDATE.getId(), 
									 
									OptionalUpdateState.class ) );
		
		add(	new Transition (	MandatoryUpdateState.class, 
									 			
									InterstitialEvent.UPDATE_CLICK.getId(), 
									 			
									DownloadState.class ) );

		// Cancelling a mandatory update closes the activity, unlike the optional path below, which
		// ends without closing it.
		add(	new Transition ( 	MandatoryUpdateState.class, 
								
									InterstitialEvent.CANCEL_CLICK.getId(), 
								
									FinishState.class ) );
		
		add(	new Transition ( 	MandatoryUpdateState.class, 
								
									AndroidEvent.BACK.getId(), 
								
									FinishState.class ) );
		
		add(	new Transition ( 	OptionalUpdateState.class, 
								
									InterstitialEvent.UPDATE_CLICK.getId(), 
								
									DownloadState.class ) );
		
		add(	new Transition ( 	OptionalUpdateState.class, 
								
									InterstitialEvent.CANCEL_CLICK.getId(), 
								
									NoopEndState.class ) );
		
		// Back still closes the activity on the optional screen, even though cancel does not.
		add(	new Transition ( 	OptionalUpdateState.class, 
								
									AndroidEvent.BACK.getId(), 
								
									FinishState.class ) );
		
		// Reached both after the exit delay and immediately when the download config is invalid.
		add(	new Transition ( 	DownloadState.class, 
									
									InterstitialEvent.EXIT.getId(), 
									
									FinishState.class ) );
	}
}
