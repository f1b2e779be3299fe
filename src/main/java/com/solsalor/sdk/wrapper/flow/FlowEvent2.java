package com.solsalor.sdk.wrapper.flow;

import com.solsalor.shared.sunshine.event.Event;

public enum FlowEvent2 implements Event {

    DUMMY("dummy");

    private String id;

    private FlowEvent2(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Matches the constant name, such as "DUMMY", not the id "dummy". Unknown names throw.
     */
    public static FlowEvent2 fromName(String name) {
        return valueOf(FlowEvent2.class, name);
    }

    public static FlowEvent2[] allValues() {
        return (FlowEvent2[]) values().clone();
    }
}
