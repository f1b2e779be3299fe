/*
 * First state of the purchase flow: it puts a waiting indicator on screen, then starts a
 * ProgressTimer bound to this state and the shared client context. The indicator depends on the
 * module skin. When all three gift background images are set, the screen service's own progress
 * dialog is shown with that skin. Otherwise a PROGRESS_DIALOG screen is created through the module
 * service and shown with the flow's listener, config and args.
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

public class ProgressState implements State {

	private static final int DELAY_MS = 1000;

	private boolean isImageSet(Image image) {
		return Image.EMPTY != image;
	}

	/**
	 * True only if none of the three images is the Image.EMPTY sentinel, compared by reference;
	 * one empty image is enough to send the flow to the default screen.
	 */
	private boolean hasGiftBackgrounds(Skin skin) {
		return isImageSet(skin.getImage("giftScreenBackground")) &&
			   isImageSet(skin.getImage("giftDialogBackground")) &&
			   isImageSet(skin.getImage("giftButtonBackground"));
	}

	@Override
	public void exec(Activity activity, final Session session, final ClientModuleConfig moduleConfig, EventListener eventListener, Object ... args) {
		IClientContext clientContext = DefaultClientContext.getInstance();
		Skin skin = moduleConfig.getSkin();

		if (hasGiftBackgrounds(skin)) {
			clientContext.getScreenService().showProgressDialog(activity, skin);
		} else {
			FlexionScreen screen = clientContext.getClientModuleService().
					createScreen(ScreenId.PROGRESS_DIALOG);
			clientContext.getScreenService().showScreen(screen, eventListener, moduleConfig, activity, args);
		}

		new ProgressTimer(this, clientContext).start();
	}
}
