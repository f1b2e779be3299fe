package com.solsalor.client.analytics.event;

import java.util.HashMap;
import java.util.Map;

/**
 * A billing call that ended in an error: the response type name and the error description.
 */
public class BillingErrorEvent extends BaseEvent {

    private final String type;
    private final String description;

    public BillingErrorEvent(String type, String description) {
        this.type = type;
        this.description = description;
    }

    @Override
    Map<String, String> getEventParameters() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("responseType", type);
        params.put("description", description);
        return params;
    }

    @Override
    public String getName() {
        return "billingError";
    }
}
