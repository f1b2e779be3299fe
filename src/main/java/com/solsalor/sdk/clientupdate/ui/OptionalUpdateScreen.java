package com.solsalor.sdk.clientupdate.ui;

import com.solsalor.client.sunshine.ui.ScreenIdentifier;

/**
 * Offers an update with the text and buttons of MandatoryUpdateScreen; here CANCEL_CLICK skips the
 * update, and UPDATE_CLICK downloads it.
 */
public class OptionalUpdateScreen extends MandatoryUpdateScreen {

	@Override
	public ScreenIdentifier getIdentifier() {
		return InterstitialScreen.OPTIONAL_UPDATE;
	}
}
