/*
 * Event whose id is the raw availability status string, so a config value serves directly as a
 * transition key.
 */
package com.solsalor.sdk.clientupdate.flow;

import com.solsalor.shared.sunshine.event.Event;

class AvailabilityEvent implements Event {

	final AvailabilityCheckState checkState;
	final String eventId;

	AvailabilityEvent(final AvailabilityCheckState checkState, final String eventId) {
		this.checkState = checkState;
		this.eventId = eventId;
	}

	@Override
	public String getId() {
		return this.eventId;
	}
}
