/*
 * Declares what an analytics backend must offer: a name, an initialise step that can fail with its
 * own exception, session start and end on a context, and plain, timed and error events.
 */
package com.solsalor.client.analytics;

import android.content.Context;

import com.solsalor.client.spi.Service;

import java.util.Map;

/**
 * An analytics backend that FlexionAnalytics hands every call on to.
 */
public interface AnalyticsServiceProvider extends Service {

	String getName();

	void initialise(Context context) throws AnalyticsServiceProviderException;

	void startSession(Context context);

	void endSession(Context context);

	void logEvent(String eventName, Map eventParams, boolean timedEvent);

	void logError(String errorId, String message, String errorClass);

	void endTimedEvent(String eventName);
}
