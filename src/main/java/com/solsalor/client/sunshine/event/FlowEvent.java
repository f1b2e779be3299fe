package com.solsalor.client.sunshine.event;

import com.solsalor.shared.sunshine.event.Event;

/**
 * Tells a started flow how it was started: automatically at launch or from the UI.
 */
public enum FlowEvent implements Event {

	AUTO_START("autoStart"),
	START_FROM_UI("startFromUi");

	private final String id;

	private FlowEvent(String id) {
		this.id = id;
	}

	@Override
	public String getId() {
		return id;
	}
}
