/*
 * Reads the session on every call, so the entry appears or disappears as the session changes
 * between dialog builds; choosing the entry starts a client flow and then signals the listener.
 */
package com.solsalor.client.sunshine.ui.menu;

import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.event.FlowEvent;
import com.solsalor.client.sunshine.flow.FlowService;
import com.solsalor.client.sunshine.ui.command.UICommand;

import java.util.Collections;
import java.util.List;

/**
 * Offers one entry, which opens the language selection, while the session says that languages
 * are available.
 */
public class SingleMenuItemProvider implements MenuItemProvider {

	private static final String LANGUAGE_SELECT_MODULE = "language-select";
	private static final String SESSION_KEY_LANGUAGES_AVAILABLE = "languagesAvailable";
	private static final String LABEL = "Language";

	private final Session session;
	private final FlowService flowService;
	private final EventListener eventListener;

	public SingleMenuItemProvider(Session session, FlowService flowService, EventListener eventListener) {
		this.session = session;
		this.flowService = flowService;
		this.eventListener = eventListener;
	}

	@Override
	public List<Item> getMenuItems() {
		// Only the exact string "true" enables the entry; a missing attribute or any other value
		// gives an empty list, and the dialog builder then adds no burger.
		if (!"true".equals(session.getAttribute(SESSION_KEY_LANGUAGES_AVAILABLE))) {
			return Collections.emptyList();
		}
		// A new list, item and command are made on each call.
		return Collections.singletonList(new Item(LABEL, new UICommand() {
			@Override
			public void execute() {
				// The flow is started first, and only then is START_FROM_UI sent to the listener.
				flowService.startClientFlow(LANGUAGE_SELECT_MODULE);
				eventListener.onEvent(FlowEvent.START_FROM_UI);
			}
		}));
	}
}
