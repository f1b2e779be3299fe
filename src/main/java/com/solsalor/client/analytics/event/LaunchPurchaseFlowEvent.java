/*
 * Builds the launchPurchaseFlow analytics event with three string parameters: the item id, the
 * item type and the payload, each passed through unchanged.
 */
package com.solsalor.client.analytics.event;

import java.util.HashMap;
import java.util.Map;

/**
 * A purchase flow started for an item.
 */
public class LaunchPurchaseFlowEvent extends BaseEvent {

    private final String itemId;
    private final String itemType;
    private final String payload;

    public LaunchPurchaseFlowEvent(String itemId, String itemType, String payload) {
        this.itemId = itemId;
        this.itemType = itemType;
        this.payload = payload;
    }

    @Override
    Map<String, String> getEventParameters() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(ITEM_ID, itemId);
        params.put(ITEM_TYPE, itemType);
        // A null payload is stored as a null value, which HashMap accepts.
        params.put(PAYLOAD, payload);
        return params;
    }

    @Override
    public String getName() {
        return "launchPurchaseFlow";
    }
}
