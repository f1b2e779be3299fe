package com.solsalor.client.sunshine.state;

import android.app.Activity;

import com.solsalor.client.core.DefaultClientContext;
import com.solsalor.client.core.IClientContext;
import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.ui.FlexionScreen;
import com.solsalor.client.sunshine.ui.ScreenIdentifier;

/**
 * A state that shows one screen of its module, with the args it was entered with.
 */
public abstract class ShowScreenState implements State {

	/**
	 * Read when exec runs, so a subclass may decide on it in its own exec first.
	 */
	protected abstract ScreenIdentifier getScreenIdentifier();

	@Override
	public void exec(Activity parentActivity, Session session, ClientModuleConfig clientConfig,
			EventListener eventListener, Object... args) {
		IClientContext clientContext = DefaultClientContext.getInstance();
		FlexionScreen screen = clientContext.getClientModuleService().createScreen(getScreenIdentifier());
		clientContext.getScreenService().showScreen(screen, eventListener, clientConfig, parentActivity, args);
	}
}
