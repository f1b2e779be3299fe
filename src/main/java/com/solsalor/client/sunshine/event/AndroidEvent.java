package com.solsalor.client.sunshine.event;

import com.solsalor.shared.sunshine.event.Event;

/**
 * Events that come from Android itself: the back key and a change of the device locale.
 */
public enum AndroidEvent implements Event {

	BACK("back"),
	LOCALE_CHANGED("localeChanged");

	private final String id;

	private AndroidEvent(String id) {
		this.id = id;
	}

	@Override
	public String getId() {
		return id;
	}
}
