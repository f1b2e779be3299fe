/*
 * Builds the default purchase-success dialog, identified as PURCHASE_SUCCESS, which
 * PurchaseSuccessState requests when any gift background image is missing. It has the same layout
 * and skin text as the customized screen; only the builder class differs.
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
import com.solsalor.shared.sunshine.ui.Skin;

public class PurchaseSuccessScreen implements FlexionScreen {

	@Override
	public ScreenIdentifier getIdentifier() {
		return ScreenId.PURCHASE_SUCCESS;
	}

	@Override
	public View getView(Activity activity, ClientModuleConfig moduleConfig, EventListener eventListener, ResolutionHandler resolutionHandler, Object ... args) {
		Skin skin = moduleConfig.getSkin();

		// The skin is fetched twice from the same moduleConfig, once above for the text lookup and
		// once here for styling.
		View dialog = FlexionDialogBuilder.newBuilder(activity, moduleConfig.getSkin(), resolutionHandler)
				.header()
				.body()
					.withText(skin.getText("promotionPurchaseSuccessMsg"))
				.footer()
				.build();

		return dialog;
	}

}
