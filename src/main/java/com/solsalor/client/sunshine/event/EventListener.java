package com.solsalor.client.sunshine.event;

import com.solsalor.shared.sunshine.event.Event;

/**
 * Receives the events that drive the active flow; the args go to the next state.
 */
public interface EventListener {

	void onEvent(Event event, Object... args);
}
