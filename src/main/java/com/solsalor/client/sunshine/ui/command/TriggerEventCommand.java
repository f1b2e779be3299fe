package com.solsalor.client.sunshine.ui.command;

import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.shared.sunshine.event.Event;

/**
 * Sends an event to the listener; the args come from the params provider when the command runs.
 */
public class TriggerEventCommand implements UICommand {

	private final EventListener eventListener;
	private final Event event;
	private final ParamsProvider paramsProvider;

	public TriggerEventCommand(EventListener eventListener, Event event) {
		this(eventListener, event, new BasicParamsProvider());
	}

	public TriggerEventCommand(EventListener eventListener, Event event, ParamsProvider paramsProvider) {
		this.eventListener = eventListener;
		this.event = event;
		this.paramsProvider = paramsProvider;
	}

	@Override
	public void execute() {
		eventListener.onEvent(event, paramsProvider.getParams());
	}
}
