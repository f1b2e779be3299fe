package com.solsalor.sdk.clientupdate.ui;

import android.app.Activity;
import android.view.View;

import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.ui.FlexionDialogBuilder;
import com.solsalor.client.sunshine.ui.FlexionScreen;
import com.solsalor.client.sunshine.ui.ScreenIdentifier;
import com.solsalor.client.sunshine.ui.command.TriggerEventCommand;
import com.solsalor.client.ui.ResolutionHandler;
import com.solsalor.shared.sunshine.interstitial.InterstitialEvent;
import com.solsalor.shared.sunshine.ui.Skin;

/**
 * Offers an update: the left button ("exitStr") sends CANCEL_CLICK, which skips it, and the right
 * button ("clientUpdateCmd") sends UPDATE_CLICK, which downloads it.
 */
public class OptionalUpdateScreen implements FlexionScreen {

	@Override
	public ScreenIdentifier getIdentifier() {
		return InterstitialScreen.OPTIONAL_UPDATE;
	}

	@Override
	public View getView(
			final Activity activity,
			final ClientModuleConfig moduleConfig,
			final EventListener eventListener,
			final ResolutionHandler res,
			final Object... params) {

		final Skin skin = moduleConfig.getSkin();

		return FlexionDialogBuilder
			.newBuilder(activity, skin, res)
			.header()
			.body()
			.withText(skin.getText("clientUpdateMsg"))
			.footer()
			.withLeftButton(
				skin.getText("exitStr"),
				new TriggerEventCommand(eventListener, InterstitialEvent.CANCEL_CLICK))
			.withRightButton(
				skin.getText("clientUpdateCmd"),
				new TriggerEventCommand(eventListener, InterstitialEvent.UPDATE_CLICK))
			.build();
	}
}
