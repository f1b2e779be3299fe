package com.solsalor.shared.sunshine.event;

/**
 * Something that moves a flow on; flows match transitions by the id.
 */
public interface Event {

	String getId();
}
