/*
 * Ends the purchase flow by finishing the host activity with a canceled result and no data; the
 * transition list reaches it on the Android back event.
 */
package com.solsalor.sdk.billing.operator.common.purchase;

import android.app.Activity;

import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.state.EndState;

public class EndActivityState implements EndState {

	@Override
	public void exec(final Activity activity, Session session, ClientModuleConfig config, EventListener listener, Object... arguments) {
		// finish the activity
		activity.setResult(Activity.RESULT_CANCELED, null);
		activity.finish();
	}

}
