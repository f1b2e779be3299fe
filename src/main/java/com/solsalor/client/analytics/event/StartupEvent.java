package com.solsalor.client.analytics.event;

import com.solsalor.shared.IContext;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK started; carries the product of the context and the Google Play services version (-1
 * when unknown).
 */
public class StartupEvent extends BaseEvent {

    private final int gmsVersion;

    public StartupEvent(IContext context, int gmsVersion) {
        super(context);
        this.gmsVersion = gmsVersion;
    }

    @Override
    Map<String, String> getEventParameters() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(GPS_VERSION, String.valueOf(gmsVersion));
        return params;
    }

    @Override
    public String getName() {
        return "startup";
    }
}
