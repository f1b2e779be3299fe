/*
 * Shows a text-only result dialog whose message depends on the event and the purchase result
 * passed in params. getView takes the skin from the billing context, and buildMessage turns params
 * into a skin text that becomes the body. The header holds only the title image, and the footer
 * gets no buttons.
 */
package com.solsalor.sdk.billing.operator.common.ui.screen;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.ui.FlexionDialogBuilder;
import com.solsalor.client.sunshine.ui.FlexionScreen;
import com.solsalor.client.sunshine.ui.ScreenIdentifier;
import com.solsalor.client.ui.ResolutionHandler;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.flow.operator.client.PurchaseResult;
import com.solsalor.sdk.billing.operator.common.purchase.PurchaseEvent;
import com.solsalor.sdk.billing.operator.common.skin.PurchaseSkin;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;

public class PurchaseConfirmationScreen implements FlexionScreen {

	@Override
	public ScreenIdentifier getIdentifier() {
		return OperatorScreen.PURCHASE_CONFIRMATION;
	}

	@Override
	public View getView(Activity activity, ClientModuleConfig moduleConfig,
			EventListener eventListener, ResolutionHandler resolutionHandler,
			Object... params) {
		PurchaseSkin skin = (PurchaseSkin) BillingContext.getInstance()
				.getPurchaseFlowContextManager().getContext().getSkin();
		String message = buildMessage(skin,params);
		return FlexionDialogBuilder.newBuilder(activity, skin, resolutionHandler).header()
		.withTitle(new BitmapDrawable(activity.getResources(), skin.getTitleImage()))
		.body().withText(message).footer().build();
	}
	
	/**
	 * params[0] must be a PurchaseEvent and defaults to NO_CONNECTION when absent. params[2] is a
	 * PurchaseResult that defaults to UNKNOWN, and params[1] is not read. For example, params
	 * {PURCHASE_ERROR} gives getPurchaseErrorText(UNKNOWN). Any event other than success, pending
	 * or error, NO_CONNECTION included, gives the connection error text.
	 */
	private String buildMessage(PurchaseSkin skin, Object ... params) {
		PurchaseEvent event = PurchaseEvent.NO_CONNECTION;
		if (params != null && params.length > 0) {
			event = (PurchaseEvent) params[0];
		}
		
		PurchaseResult purResult = PurchaseResult.UNKNOWN;
		
		// the purchase result is passed as the third parameter
		if (params.length > 2) {
			purResult = (PurchaseResult) params[2];
		}
		String message = null;
		switch (event) {
			case PURCHASE_SUCCESS :
				message = skin.getPurchaseSuccessText();
				break;
			case PURCHASE_PENDING :
				message = skin.getPurchasePendingText();
				break;
			case PURCHASE_ERROR :
				message = skin.getPurchaseErrorText(purResult);
				break;
			default :
				message = skin.getConnectionErrorText();
		}
		return message;
		
	}
}
