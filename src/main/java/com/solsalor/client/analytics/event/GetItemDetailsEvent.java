/*
 * Builds the getItemDetails analytics event, whose only parameter is the item type under the
 * ITEM_TYPE key shared with the other billing events.
 */
package com.solsalor.client.analytics.event;

import java.util.HashMap;
import java.util.Map;

/**
 * An item details query for one item type.
 */
public class GetItemDetailsEvent extends BaseEvent {

    private final String itemType;

    public GetItemDetailsEvent(String itemType) {
        this.itemType = itemType;
    }

    @Override
    Map<String, String> getEventParameters() {
        // A new map is built on each call; nothing is cached between calls.
        Map<String, String> params = new HashMap<String, String>();
        params.put(ITEM_TYPE, itemType);
        return params;
    }

    @Override
    public String getName() {
        return "getItemDetails";
    }
}
