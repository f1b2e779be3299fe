/*
 * Adds a timeout in seconds and a GET flag to the base action. Subclasses can set both fields
 * directly or through the setters, and both default to 0 and false.
 */
package com.solsalor.shared.flow.server;

import com.solsalor.shared.ITimeLimited;
import com.solsalor.shared.flow.BaseAction;

public abstract class ServerAction extends BaseAction implements ITimeLimited, IServerAction {

	protected int timeout = 0;

	protected boolean requiresGET = false;

	public int getTimeoutInSeconds() {
		return this.timeout;
	}

	public void setTimeoutInSeconds(int seconds) {
		this.timeout = seconds;
	}

	public boolean requiresGET() {
		return this.requiresGET;
	}

	public void setRequiresGET(boolean requiresGET) {
		this.requiresGET = requiresGET;
	}

	/**
	 * For a String array only the first element is used; null and any other type give the empty
	 * string.
	 */
	protected static final String valueToString(Object value) {
		String stringValue;
		if (value instanceof String[]) {
			stringValue = ((String[])value)[0];
		} else if (value instanceof String) {
			stringValue = (String)value;
		} else {
			stringValue = "";
		}
		return stringValue;
	}
}
