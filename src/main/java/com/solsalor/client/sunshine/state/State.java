package com.solsalor.client.sunshine.state;

import android.app.Activity;

import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;

/**
 * A step of a flow; built with its no-arg constructor when a transition enters it.
 */
public interface State {

	void exec(Activity parentActivity, Session session, ClientModuleConfig clientConfig,
			EventListener eventListener, Object... args);
}
