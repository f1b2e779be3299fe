/*
 * Implementations replace an activity's content with a screen's view or a skinned progress
 * indicator.
 */
package com.solsalor.client.sunshine.ui;

import android.app.Activity;

import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.shared.sunshine.ui.Skin;

/**
 * Puts screens on an activity.
 */
public interface ScreenService {

	/**
	 * params go on unchanged to the screen's getView.
	 */
	void showScreen(FlexionScreen screen, EventListener eventListener, ClientModuleConfig moduleConfig,
			Activity activity, Object... params);

	void showProgressDialog(Activity activity, Skin skin);
}
