/*
 * Second state of the purchase flow, reached from the progress state on the success event: it
 * shows a purchase-success screen and then starts a PurchaseSuccessTimer bound to this state and
 * the client context. The skin decides which screen is created. When all three gift background
 * images are present, the customized variant is used; otherwise the default one is. Both go
 * through the screen service with the flow's listener, config and args.
 */
package com.solsalor.sdk.billing.promotion.inappitem.flow;

import android.app.Activity;

import com.solsalor.client.core.DefaultClientContext;
import com.solsalor.client.core.IClientContext;
import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.state.State;
import com.solsalor.client.sunshine.ui.FlexionScreen;
import com.solsalor.sdk.billing.promotion.inappitem.screen.ScreenId;
import com.solsalor.shared.sunshine.ui.Image;
import com.solsalor.shared.sunshine.ui.Skin;

public class PurchaseSuccessState implements State {

	private static final long DELAY_MS = 3000;

	private boolean isImageSet(Image image) {
		return Image.EMPTY != image;
	}

	private boolean hasGiftBackgrounds(Skin skin) {
		return isImageSet(skin.getImage("giftScreenBackground")) &&
			   isImageSet(skin.getImage("giftDialogBackground")) &&
			   isImageSet(skin.getImage("giftButtonBackground"));
	}

	@Override
	public void exec(Activity activity, final Session session, ClientModuleConfig moduleConfig, EventListener eventListener, Object ... args) {
		IClientContext clientContext = DefaultClientContext.getInstance();
		FlexionScreen screen;

		// Example: a skin with screen and dialog backgrounds but an EMPTY button background fails
		// this check and gets PURCHASE_SUCCESS.
		if (hasGiftBackgrounds(moduleConfig.getSkin())) {
			screen = clientContext.getClientModuleService().createScreen(ScreenId.CUSTOMIZED_PURCHASE_SUCCESS);
		} else {
			screen = clientContext.getClientModuleService().createScreen(ScreenId.PURCHASE_SUCCESS);
		}

		// Unlike ProgressState, both branches here are shown with showScreen, and none bypasses it
		// with a dedicated dialog call.
		clientContext.getScreenService().showScreen(screen, eventListener, moduleConfig, activity, args);
		new PurchaseSuccessTimer(this, clientContext).start();
	}
}
