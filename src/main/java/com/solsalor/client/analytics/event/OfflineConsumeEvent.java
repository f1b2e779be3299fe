/*
 * Builds the offlineConsume analytics event from the item type, item id, purchase token and the
 * outcome, sent as parameters under the shared key names.
 */
package com.solsalor.client.analytics.event;

import java.util.HashMap;
import java.util.Map;

/**
 * A consume done in the local cache, and whether the cache held the purchase.
 */
public class OfflineConsumeEvent extends BaseEvent {

    private final String itemType;
    private final String itemId;
    private final String token;
    private final boolean success;

    public OfflineConsumeEvent(String itemType, String itemId, String token, boolean success) {
        this.itemType = itemType;
        this.itemId = itemId;
        this.token = token;
        this.success = success;
    }

    @Override
    Map<String, String> getEventParameters() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(ITEM_TYPE, itemType);
        params.put(ITEM_ID, itemId);
        params.put(PURCHASE_TOKEN, token);
        // The boolean becomes a word: true gives "success", false gives "failed".
        params.put(RESULT, success ? "success" : "failed");
        return params;
    }

    @Override
    public String getName() {
        return "offlineConsume";
    }
}
