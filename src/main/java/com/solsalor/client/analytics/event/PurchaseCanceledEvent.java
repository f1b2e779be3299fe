/*
 * Builds the purchaseCanceled analytics event, which carries no parameters.
 */
package com.solsalor.client.analytics.event;

import java.util.HashMap;
import java.util.Map;

/**
 * The user cancelled a purchase.
 */
public class PurchaseCanceledEvent extends BaseEvent {

    @Override
    Map<String, String> getEventParameters() {
        // An empty map rather than null, so parameter handling needs no null case.
        return new HashMap<String, String>();
    }

    @Override
    public String getName() {
        return "purchaseCanceled";
    }
}
