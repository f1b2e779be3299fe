package com.solsalor.client.analytics;

import android.content.Context;

import com.solsalor.client.analytics.event.Event;
import com.solsalor.client.spi.ServiceLoader;
import com.solsalor.client.spi.ServiceLoadingException;
import com.solsalor.util.StringUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Passes each call to every loaded provider. With no providers, every method does nothing.
 */
public class FlexionAnalytics {

    private static final String SERVICE_TYPE_ANALYTICS = "analytics";

    private Set<AnalyticsServiceProvider> analyticsServiceProviders;

    public FlexionAnalytics (Context context, ServiceLoader serviceLoader) {
        try {
            this.analyticsServiceProviders = serviceLoader.loadAll(SERVICE_TYPE_ANALYTICS);
            initialiseServices(context);
        } catch (ServiceLoadingException e) {
            // If loading fails, the set is empty rather than null, so the loops below never see
            // null.
            this.analyticsServiceProviders = new HashSet<AnalyticsServiceProvider>();
        }
    }
    
    /**
     * A provider whose initialise throws stays in the set and still gets all later calls.
     */
    private void initialiseServices(Context context) {
        for (AnalyticsServiceProvider service : analyticsServiceProviders) {
            try {
                service.initialise(context);
            } catch (AnalyticsServiceProviderException ignore) {
                // initialisation failures are ignored
            }
        }
    }

    public void startSession(Context context) {
        for (AnalyticsServiceProvider service : analyticsServiceProviders) {
            service.startSession(context);
        }
    }

    public void endSession(Context context) {
        for (AnalyticsServiceProvider service : analyticsServiceProviders) {
            service.endSession(context);
        }
    }

    /**
     * Log the event represented by the concrete implementation of the event interface.
     * @param event The event to log.
     */
    public void log (Event event) {
        String eventName = event.getName();
        Map<String, String> eventParams = event.getParameters();
        // Events logged through log never start a timed event.
        logEvent(eventName, eventParams, false);
    }

    /**
     * Log an event with an event name and a possible set of parameters.
     *
     * @param eventName The event name.
     * @param eventParams The event parameters.
     * @param timedEvent Whether the call is marking the start of a timed event or not.
     */
    public void logEvent(String eventName, Map<String, String> eventParams, boolean timedEvent) {
        // An event whose name StringUtil.isEmpty reports as empty is dropped before it reaches any
        // provider.
        if (StringUtil.isEmpty(eventName)) {
            return;
        }
        // Providers always get a non-null parameter map.
        if (eventParams == null) {
            eventParams = new HashMap<String, String>();
        }
        for (AnalyticsServiceProvider service : analyticsServiceProviders) {
            service.logEvent(eventName, eventParams, timedEvent);
        }
    }

    /**
     * Logs an error with the errorId, message and exception class name.
     *
     * @param errorId The error id.
     * @param message The error message.
     * @param exception The exception class name.
     */
    public void logError(String errorId, String message, String exception) {
        for (AnalyticsServiceProvider service : analyticsServiceProviders) {
            service.logError(errorId, message, exception);
        }
    }

    /**
     * Mark the end of the timed event with the corresponding eventName.
     * @param eventName Name of the event.
     */
    public void endTimedEvent(String eventName) {
        for (AnalyticsServiceProvider service : analyticsServiceProviders) {
            service.endTimedEvent(eventName);
        }
    }

}
