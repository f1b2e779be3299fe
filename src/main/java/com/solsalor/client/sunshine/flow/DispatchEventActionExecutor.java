/*
 * A server action becomes an event with the action's eventId; the listener only queues it, so the
 * transition happens later on the worker thread, after execute has returned null.
 */
package com.solsalor.client.sunshine.flow;

import com.solsalor.client.flow.ClientActionExecutor;
import com.solsalor.shared.IAction;
import com.solsalor.shared.sunshine.event.Event;
import com.solsalor.shared.sunshine.flow.DispatchEventAction;

import java.util.List;

/**
 * Sends the event the server names to the active flow.
 */
public class DispatchEventActionExecutor extends ClientActionExecutor<DispatchEventAction> {

	@Override
	public List<IAction> execute(DispatchEventAction action) throws com.solsalor.shared.Error {
		final String eventId = action.eventId;
		clientContext.getEventListener().onEvent(new Event() {
			@Override
			public String getId() {
				return eventId;
			}
		});
		return null;
	}
}
