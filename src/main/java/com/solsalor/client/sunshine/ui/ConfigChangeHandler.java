/*
 * Remembers the locale of the starting configuration and compares each new one against it; changes
 * that leave the locale alone are ignored.
 */
package com.solsalor.client.sunshine.ui;

import android.content.res.Configuration;

import com.solsalor.client.sunshine.event.AndroidEvent;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.flow.FlowService;

import java.util.Locale;

/**
 * Watches the activity's configuration changes; a new device locale runs the language select flow
 * with LOCALE_CHANGED.
 */
public class ConfigChangeHandler {

	private static final String LANGUAGE_SELECT_MODULE = "language-select";

	private final FlowService flowService;
	private final EventListener eventListener;
	private Locale locale;

	public ConfigChangeHandler(Configuration configuration, FlowService flowService, EventListener eventListener) {
		this.locale = configuration.locale;
		this.flowService = flowService;
		this.eventListener = eventListener;
	}

	public void handleConfigChange(Configuration newConfiguration) {
		Locale newLocale = newConfiguration.locale;
		// Same locale, as with a rotation only: no flow is started.
		if (newLocale.equals(locale)) {
			return;
		}
		locale = newLocale;
		// The start is queued before the event, so LOCALE_CHANGED reaches the new language select
		// machine, not the flow it interrupts.
		flowService.startClientFlow(LANGUAGE_SELECT_MODULE);
		eventListener.onEvent(AndroidEvent.LOCALE_CHANGED);
	}
}
