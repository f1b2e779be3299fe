package com.solsalor.client.sunshine.module;

import com.solsalor.shared.sunshine.ui.Skin;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A module's configuration as the server sent it at client init, and the skin its screens use.
 */
public class ClientModuleConfig {

	private final Map<String, String> properties;
	private final Skin skin;

	public ClientModuleConfig(Map<String, String> properties, Skin skin) {
		this.properties = properties == null ? Collections.<String, String>emptyMap()
				: new HashMap<String, String>(properties);
		this.skin = skin;
	}

	/**
	 * Null when the server sent no such property.
	 */
	public Object getProperty(String name) {
		return properties.get(name);
	}

	public Skin getSkin() {
		return skin;
	}
}
