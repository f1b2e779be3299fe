/*
 * A screen builds its view on request; ScreenService shows whatever getView returns for the
 * activity.
 */
package com.solsalor.client.sunshine.ui;

import android.app.Activity;
import android.view.View;

import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.ui.ResolutionHandler;

public interface FlexionScreen {

	ScreenIdentifier getIdentifier();

	/**
	 * params come through unchanged from showScreen.
	 */
	View getView(Activity activity, ClientModuleConfig moduleConfig, EventListener eventListener,
			ResolutionHandler resolutionHandler, Object... params);
}
