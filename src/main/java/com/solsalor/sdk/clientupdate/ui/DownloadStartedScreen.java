/*
 * Builds a dialog view with one skin text in the body and a footer with no buttons; the identifier
 * ties the view to the download-started screen.
 */
package com.solsalor.sdk.clientupdate.ui;

import android.app.Activity;
import android.view.View;

import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.ui.FlexionDialogBuilder;
import com.solsalor.client.sunshine.ui.FlexionScreen;
import com.solsalor.client.sunshine.ui.ScreenIdentifier;
import com.solsalor.client.ui.ResolutionHandler;
import com.solsalor.shared.sunshine.ui.Skin;

/**
 * Tells the user the update download has started ("downloadMsg"). It has no button: DownloadState
 * ends the flow by itself.
 */
public class DownloadStartedScreen implements FlexionScreen {

	@Override
	public ScreenIdentifier getIdentifier() {
		return InterstitialScreen.DOWNLOAD_STARTED;
	}

	@Override
	public View getView(
			final Activity activity,
			final ClientModuleConfig moduleConfig,
			final EventListener eventListener,
			final ResolutionHandler res,
			final Object... params) {

		// All text comes from the module's skin, so the message shown is whatever the skin returns
		// for "downloadMsg".
		final Skin skin = moduleConfig.getSkin();

		// The header and footer are added empty, which keeps the dialog frame of the other update
		// screens while giving the user nothing to press.
		return FlexionDialogBuilder
			.newBuilder(activity, skin, res)
			.header()
			.body()
			.withText(skin.getText("downloadMsg"))
			.footer()
			.build();
	}
}
