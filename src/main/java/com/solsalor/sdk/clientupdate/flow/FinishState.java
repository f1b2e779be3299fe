/*
 * Terminal step for cancel, back and the post-download exit: it closes the hosting activity and
 * sends no event.
 */
package com.solsalor.sdk.clientupdate.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.state.State;

public class FinishState implements State {

	@Override
	public void exec(	final Activity activity, 
						final Session session, 
						final ClientModuleConfig config, 
						final EventListener listener, 
						final Object... args) {
		
		activity.finish();
	}
	
}
