package com.solsalor.client.sunshine;

import java.util.HashMap;
import java.util.Map;

/**
 * Attributes shared by the flows of one process run; null values are allowed.
 */
public class Session {

	private final Map<String, Object> attributes = new HashMap<String, Object>();

	public synchronized Object getAttribute(String name) {
		return attributes.get(name);
	}

	public synchronized void setAttribute(String name, Object value) {
		attributes.put(name, value);
	}
}
