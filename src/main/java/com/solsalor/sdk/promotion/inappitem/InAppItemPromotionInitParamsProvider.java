package com.solsalor.sdk.promotion.inappitem;

import com.solsalor.client.core.IClientContext;
import com.solsalor.client.sunshine.module.InitParamsProvider;
import com.solsalor.shared.IId;
import com.solsalor.shared.core.type.StringValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the consumer id ("consumerId"; empty before the user is identified), so the server can
 * tell whether a free item is waiting for this user.
 */
public class InAppItemPromotionInitParamsProvider implements InitParamsProvider {

    static final String CONSUMER_ID = "consumerId";

    @Override
    public Map<String, String> getInitParams(IClientContext clientContext) {
        Map<String, String> params = new HashMap<>();
        params.put(CONSUMER_ID,
                clientContext.getMemory().getStringValue(IId.STRING_VALUE_CONSUMER_ID, StringValue.EMPTY).getValue());
        return params;
    }
}
