/*
 * Builds the missingItems analytics event from a consumer id, a numeric channel id, the set of
 * missing item ids and the item type, turning the number and the set into strings.
 */
package com.solsalor.client.analytics.event;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Requested item ids the cache does not know, sent as a comma-separated list.
 */
public class MissingItemsEvent extends BaseEvent {

    private final String consumerId;
    private final int channelId;
    private final Set<String> missingItemIds;
    private final String itemType;

    public MissingItemsEvent(String consumerId, int channelId, Set<String> missingItemIds, String itemType) {
        this.consumerId = consumerId;
        this.channelId = channelId;
        this.missingItemIds = missingItemIds;
        this.itemType = itemType;
    }

    @Override
    Map<String, String> getEventParameters() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("consumerId", consumerId);
        // The channel number goes out as its decimal text, e.g. 12 becomes "12".
        params.put("channelId", String.valueOf(channelId));
        // TextUtils.join puts commas between the ids in the set's own iteration order, e.g. ids a
        // and b give "a,b"; an empty set gives an empty string.
        params.put("missingItemIds", TextUtils.join(",", missingItemIds));
        params.put(ITEM_TYPE, itemType);
        return params;
    }

    @Override
    public String getName() {
        return "missingItems";
    }
}
