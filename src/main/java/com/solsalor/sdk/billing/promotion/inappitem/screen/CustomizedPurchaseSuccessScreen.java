/*
 * Builds the customized purchase-success dialog, identified as CUSTOMIZED_PURCHASE_SUCCESS, which
 * PurchaseSuccessState requests when the skin has all gift backgrounds. It uses
 * CustomizedDialogBuilder with a header, a body holding the skin's promotionPurchaseSuccessMsg
 * text, and a footer.
 */
package com.solsalor.sdk.billing.promotion.inappitem.screen;

import android.app.Activity;
import android.view.View;

import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.ui.CustomizedDialogBuilder;
import com.solsalor.client.sunshine.ui.FlexionScreen;
import com.solsalor.client.sunshine.ui.ScreenIdentifier;
import com.solsalor.client.ui.ResolutionHandler;
import com.solsalor.shared.sunshine.ui.Skin;

public class CustomizedPurchaseSuccessScreen implements FlexionScreen {

	@Override
	public ScreenIdentifier getIdentifier() {
		return ScreenId.CUSTOMIZED_PURCHASE_SUCCESS;
	}

	@Override
	public View getView(Activity activity, ClientModuleConfig moduleConfig,
			EventListener eventListener, ResolutionHandler resolutionHandler,
			Object... args) {
		Skin skin = moduleConfig.getSkin();

		// The sections are opened in order header, body, footer; withText follows body, so the
		// message lands in the body section.
		View dialog = CustomizedDialogBuilder.newBuilder(activity, skin, resolutionHandler)
				.header()
				.body()
					.withText(skin.getText("promotionPurchaseSuccessMsg"))
				.footer()
				.build();

		return dialog;
	}

}
