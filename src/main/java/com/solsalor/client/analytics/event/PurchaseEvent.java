/*
 * Analytics event named "purchase" that carries one purchase's state, item, order, token, type and
 * time as string parameters. The fields are fixed at construction, and BaseEvent appends the
 * product details when parameters are read.
 */
package com.solsalor.client.analytics.event;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PurchaseEvent extends BaseEvent {

    private final String state;
    private final String itemId;
    private final String orderId;
    private final String token;
    private final String itemType;
    private final Date purchaseTime;

    public PurchaseEvent(String state, String itemId, String orderId, String token, String itemType, Date purchaseTime) {
        this.state = state;
        this.itemId = itemId;
        this.orderId = orderId;
        this.token = token;
        this.itemType = itemType;
        this.purchaseTime = purchaseTime;
    }

    @Override
    Map<String, String> getEventParameters() {
        // A fresh HashMap each call, because BaseEvent adds entries to it; null fields stay as
        // null values.
        Map<String, String> params = new HashMap<String, String>();
        params.put("state", state);
        params.put("itemId", itemId);
        params.put("orderId", orderId);
        params.put("token", token);
        params.put("itemType", itemType);
        // A null purchase time is logged as the time the parameters are built.
        params.put("purchaseTime", getSimpleDateFormat(purchaseTime));
        return params;
    }

    @Override
    public String getName() {
        return "purchase";
    }
}
