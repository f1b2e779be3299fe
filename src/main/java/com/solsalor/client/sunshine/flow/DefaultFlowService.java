/*
 * Builds a DefaultStateMachine for a module's flow and queues its start on the worker thread, so
 * it is ordered with the events sent around it. moduleConfigs stays null until
 * ClientInitSuccessActionExecutor calls setModuleConfigs; isInitialized reports that, and a flow
 * started earlier gets a config without properties. The activity is the one current when the flow
 * is started.
 */
package com.solsalor.client.sunshine.flow;

import com.solsalor.client.core.IClientContext;
import com.solsalor.client.sunshine.DefaultStateMachine;
import com.solsalor.client.sunshine.EventListenerWithWorkerThread;
import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.ui.MemoryBackedSkin;
import com.solsalor.shared.flow.TranscodableHashMap;

import java.util.Map;

/**
 * Starts each flow on the event listener's worker thread, on the current activity. A module the
 * server sent no configuration for gets an empty one.
 */
public class DefaultFlowService implements FlowService {

	private final EventListenerWithWorkerThread eventListener;
	private final IClientContext clientContext;
	private final Session session;

	/**
	 * Volatile: set on the thread that runs client init, read on whichever thread starts a flow,
	 * such as the UI thread for a locale change.
	 */
	private volatile Map<String, TranscodableHashMap> moduleConfigs;

	/**
	 * The event listener must be an EventListenerWithWorkerThread.
	 */
	public DefaultFlowService(EventListener eventListener, IClientContext clientContext, Session session) {
		// Cast at construction, since start(machine) exists only on that class; another listener
		// fails here with ClassCastException.
		this.eventListener = (EventListenerWithWorkerThread) eventListener;
		this.clientContext = clientContext;
		this.session = session;
	}

	@Override
	public void startClientFlow(String moduleId) {
		// No callback, so nothing follows when this flow ends.
		startClientFlow(moduleId, null);
	}

	@Override
	public void startClientFlow(String moduleId, FlowLifecycleCallback callback) {
		Flow flow = clientContext.getClientModuleService().createFlow(moduleId);
		eventListener.start(new DefaultStateMachine(flow, clientContext.getCurrentActivity(), session,
				createConfig(moduleId), eventListener, callback));
	}

	@Override
	public boolean isInitialized() {
		return moduleConfigs != null;
	}

	@Override
	public void setModuleConfigs(Map<String, TranscodableHashMap> moduleConfigs) {
		this.moduleConfigs = moduleConfigs;
	}

	private ClientModuleConfig createConfig(String moduleId) {
		// Read once, so the null check and get see the same map. Example: no entry for
		// "language-select" gives null, and ClientModuleConfig then holds an empty map.
		Map<String, TranscodableHashMap> configs = moduleConfigs;
		return new ClientModuleConfig(configs == null ? null : configs.get(moduleId),
				new MemoryBackedSkin(clientContext.getMemory(), clientContext));
	}
}
