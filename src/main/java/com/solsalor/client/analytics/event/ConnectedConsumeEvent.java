package com.solsalor.client.analytics.event;

import java.util.HashMap;
import java.util.Map;

/**
 * A consume sent to the server: logged when it starts and again when it succeeds.
 */
public class ConnectedConsumeEvent extends BaseEvent {

    public enum State {
        STARTED, SUCCESS
    }

    private final String token;
    private final State state;

    public ConnectedConsumeEvent(String token, State state) {
        this.token = token;
        this.state = state;
    }

    @Override
    Map<String, String> getEventParameters() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(PURCHASE_TOKEN, token);
        params.put("state", state.name());
        return params;
    }

    @Override
    public String getName() {
        return "connectedConsume";
    }
}
