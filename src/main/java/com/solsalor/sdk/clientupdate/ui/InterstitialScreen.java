package com.solsalor.sdk.clientupdate.ui;

import com.solsalor.client.sunshine.ui.ScreenIdentifier;

/**
 * The screens of the client update module, all under the module id "client-update".
 */
public enum InterstitialScreen implements ScreenIdentifier {
	MANDATORY_UPDATE("mandatoryUpdate"),
	OPTIONAL_UPDATE("optionalUpdate"),
	DOWNLOAD_STARTED("downloadStarted");

	private static final String MODULE_NAME = "client-update";

	private final String screenId;

	private InterstitialScreen(final String screenId) {
		this.screenId = screenId;
	}

	@Override
	public String getId() {
		return screenId;
	}

	@Override
	public String getModule() {
		return MODULE_NAME;
	}
}
