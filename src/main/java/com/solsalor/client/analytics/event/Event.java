/*
 * Contract of an analytics event: a name plus string-valued parameters.
 */
package com.solsalor.client.analytics.event;

import java.util.Map;

public interface Event {

	String getName();

	Map<String, String> getParameters();
}
