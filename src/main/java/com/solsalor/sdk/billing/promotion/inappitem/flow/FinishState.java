/*
 * Terminal state of the purchase flow: when run, it marks the host activity's result as RESULT_OK
 * with an empty Intent and closes the activity.
 */
package com.solsalor.sdk.billing.promotion.inappitem.flow;

import android.app.Activity;
import android.content.Intent;

import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.state.EndState;

public class FinishState implements EndState {

	@Override
	public void exec(Activity activity, Session session, ClientModuleConfig clientConfig, EventListener eventListener, Object ... args) {
		// The result is set before finish() so that the caller sees RESULT_OK instead of the
		// default RESULT_CANCELED.
		activity.setResult(Activity.RESULT_OK, new Intent());
		activity.finish();
	}

}
