/*
 * Builds the isBillingSupported analytics event from the item type and the yes or no answer for
 * it, both turned into string parameters.
 */
package com.solsalor.client.analytics.event;

import java.util.HashMap;
import java.util.Map;

/**
 * The answer to a billing supported query for one item type.
 */
public class IsBillingSupportedEvent extends BaseEvent {

    private final String itemType;
    private final boolean billingSupported;

    public IsBillingSupportedEvent(String itemType, boolean billingSupported) {
        this.itemType = itemType;
        this.billingSupported = billingSupported;
    }

    @Override
    Map<String, String> getEventParameters() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(ITEM_TYPE, itemType);
        // Parameter values are strings, so the flag goes out as the text "true" or "false".
        params.put(BILLING_SUPPORTED, String.valueOf(billingSupported));
        return params;
    }

    @Override
    public String getName() {
        return "isBillingSupported";
    }
}
