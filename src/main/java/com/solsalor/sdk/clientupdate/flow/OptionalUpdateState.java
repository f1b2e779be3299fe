/*
 * Shows the optional-update screen; update starts the download, cancel ends the flow without
 * closing the activity, and back closes it.
 */
package com.solsalor.sdk.clientupdate.flow;

import com.solsalor.client.sunshine.state.ShowScreenState;
import com.solsalor.client.sunshine.ui.ScreenIdentifier;
import com.solsalor.sdk.clientupdate.ui.InterstitialScreen;

public class OptionalUpdateState extends ShowScreenState {

	@Override
	protected ScreenIdentifier getScreenIdentifier() {

		return InterstitialScreen.OPTIONAL_UPDATE;

	}
}
