/*
 * First state of the update flow: reads the configured availability status and turns it into the
 * event that picks the next state in UpdateFlowTransitions.
 */
package com.solsalor.sdk.clientupdate.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.state.State;
import com.solsalor.shared.sunshine.interstitial.InterstitialEvent;

public class AvailabilityCheckState implements State {

	@Override
	public void exec(
			final Activity activity, 
			final Session session, 
			final ClientModuleConfig config, 
			final EventListener listener, 
			final Object... args) {
		
		final String availabilityStatus = (String)config.getProperty("availabilityStatus");
		
		// A missing status sends SKIP_INTERSTITIAL, which ends the flow; any other string becomes
		// the event id, so only values matching the MANDATORY_UPDATE or OPTIONAL_UPDATE ids have a
		// transition.
		listener.onEvent(	availabilityStatus == null ? 
							InterstitialEvent.SKIP_INTERSTITIAL : 
							new AvailabilityEvent ( this, availabilityStatus ) );
	}
}
