package com.solsalor.client.sunshine.flow;

import com.solsalor.shared.flow.TranscodableHashMap;

import java.util.Map;

/**
 * Starts module flows on the current activity with the configuration from client init.
 */
public interface FlowService {

	void startClientFlow(String moduleId);

	/**
	 * The callback runs once the flow has reached an end state.
	 */
	void startClientFlow(String moduleId, FlowLifecycleCallback callback);

	/**
	 * True once the server's client init answer has been applied.
	 */
	boolean isInitialized();

	/**
	 * The configuration per module id, as the server's client init answer carries it.
	 */
	void setModuleConfigs(Map<String, TranscodableHashMap> moduleConfigs);
}
