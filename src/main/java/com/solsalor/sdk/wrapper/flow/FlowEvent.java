/*
 * Lists the flow events, each with a string id; DUMMY is the only one.
 */
package com.solsalor.sdk.wrapper.flow;

import com.solsalor.shared.sunshine.event.Event;

public enum FlowEvent implements Event {

    DUMMY("dummy");

    private String id;

    private FlowEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public static FlowEvent fromName(String name) {
        // Matches the constant name, not the id: "DUMMY" resolves, while "dummy" throws
        // IllegalArgumentException.
        return valueOf(FlowEvent.class, name);
    }

    public static FlowEvent[] allValues() {
        return values().clone();
    }
}
