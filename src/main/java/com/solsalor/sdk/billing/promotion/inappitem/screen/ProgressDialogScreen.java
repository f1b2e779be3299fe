/*
 * Builds the default waiting dialog, identified as PROGRESS_DIALOG, which ProgressState requests
 * when any gift background is missing. It is a standard skinned dialog with a header, a body
 * holding only a loading roundel, and a footer; the listener and args are accepted but not read
 * here.
 */
package com.solsalor.sdk.billing.promotion.inappitem.screen;

import android.app.Activity;
import android.view.View;

import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.ui.FlexionDialogBuilder;
import com.solsalor.client.sunshine.ui.FlexionScreen;
import com.solsalor.client.sunshine.ui.ScreenIdentifier;
import com.solsalor.client.ui.ResolutionHandler;

public class ProgressDialogScreen implements FlexionScreen {

	@Override
	public ScreenIdentifier getIdentifier() {
		return ScreenId.PROGRESS_DIALOG;
	}

	@Override
	public View getView(Activity activity, ClientModuleConfig moduleConfig, EventListener eventListener, ResolutionHandler resolutionHandler, Object ... args) {
		return FlexionDialogBuilder.newBuilder(activity, moduleConfig.getSkin(), resolutionHandler)
				.header()
				.body()
					.withLoadingRoundel()
				.footer()
				.build();
	}
}
