/*
 * Picks the first purchase-flow event. A missing stored user language wins over network state,
 * then device connectivity decides between CONNECTED and NO_CONNECTION.
 */
package com.solsalor.sdk.billing.operator.common.purchase;

import android.app.Activity;

import com.solsalor.client.core.DefaultClientContext;
import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.state.State;
import com.solsalor.sdk.billing.operator.common.network.DeviceNetworkAvailability;

public class ConnectionCheckState implements State {

	private boolean hasConnection(Activity activity) {
		DeviceNetworkAvailability connectionInfo = new DeviceNetworkAvailability(activity);
		return connectionInfo.isAvailable();
	}
	
	private boolean isLanguageNotSet(Session session) {
		// A null value for key "userLang" in the "common" persistence store counts as not set.
		return DefaultClientContext.getInstance().getPersistenceService().find("common", String.class, "userLang") == null;
	}
	
	@Override
	public void exec(Activity activity, Session session, ClientModuleConfig config, EventListener listener, Object... arguments) {
		// Language is checked first, so with no language the flow reports LANGUAGE_NOT_SET even
		// when offline; this and NO_CONNECTION both lead straight to the purchase confirmation
		// state in the transition list.
		if(isLanguageNotSet(session)) {
			listener.onEvent(PurchaseEvent.LANGUAGE_NOT_SET, PurchaseEvent.LANGUAGE_NOT_SET);
		} else if(hasConnection(activity)) {
			listener.onEvent(PurchaseEvent.CONNECTED);
		} else {
			listener.onEvent(PurchaseEvent.NO_CONNECTION, PurchaseEvent.NO_CONNECTION);
		}
	}
}
