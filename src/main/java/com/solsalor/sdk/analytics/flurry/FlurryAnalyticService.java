/*
 * Adapts the Flurry agent to the analytics provider interface. initialise reads the Flurry API key
 * from the application's manifest meta-data and passes it to the agent, and throws if the key is
 * absent. The error, event and timed-event methods pass their arguments straight to the agent.
 * Sessions are tracked per Android context in a static weak map, so startSession and a later
 * endSession with the same context hand Flurry the same wrapper object, and endSession then drops
 * that entry.
 */
package com.solsalor.sdk.analytics.flurry;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Log;

import com.solsalor.client.analytics.AnalyticsServiceProvider;
import com.solsalor.client.analytics.AnalyticsServiceProviderException;

import flexion.com.flurry.android.FlurryAgent;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * This class is in charge of handle the connectivity between the Flurry SDK
 * and Flexion's one. The Flurry API calls made here as wrappers of 
 * Flexion events
 *
 */
public class FlurryAnalyticService implements AnalyticsServiceProvider {
	
	private static final String tag = "FlurryAnalyticService";

	// Keep a reference to represent a Flurry session
	private static final WeakHashMap sessions = new WeakHashMap();
	private final static String providerName = "flurry";
	private static final String apiKeyMetaName = "flurryApiKey";
	
	private String apiKey = null;
	
	/**
	 * Returns null instead of throwing when the package lookup fails or the application has no
	 * meta-data bundle; a bundle without the key entry also yields null.
	 */
	private String readApiKey(Context applicationContext) {
		String extractedApiKey;
		try {
			PackageManager manager = applicationContext.getPackageManager();
			String packageName = applicationContext.getPackageName();
			ApplicationInfo applicationInfo = 
					manager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares no meta-data, and the resulting
			// NullPointerException is caught below.
			extractedApiKey = applicationInfo.metaData.getString(apiKeyMetaName);

		} catch (NameNotFoundException e) {
			extractedApiKey = null;
			Log.e(tag, "Failed to load meta-data, NameNotFound: " + e.getMessage());
		} catch (NullPointerException e) {
			extractedApiKey = null;
			Log.e(tag, "Failed to load meta-data, NullPointer: " + e.getMessage());
		}
		return extractedApiKey;
	}

	/*
	 * (non-Javadoc)
	 * @see com.solsalor.client.analytics.AnalyticsServiceProvider#endSession(android.content.Context)
	 */
	@Override
	public void endSession(Context context) {
		// Removing the entry ends tracking for this context. If startSession never stored a
		// wrapper for it, a fresh wrapper is passed, so Flurry receives a different object than at
		// any earlier start.
		FlurryContextWrapper wrapperContext = (FlurryContextWrapper)sessions.remove(context);
		if (wrapperContext == null) {
			wrapperContext = new FlurryContextWrapper(context); 
		}
		FlurryAgent.onEndSession(wrapperContext);
	}

	/*
	 * (non-Javadoc)
	 * @see com.solsalor.client.analytics.AnalyticsServiceProvider#endTimedEvent(java.lang.String)
	 */
	@Override
	public void endTimedEvent(String eventId) {
		FlurryAgent.endTimedEvent(eventId);
	}

	/*
	 * (non-Javadoc)
	 * @see com.solsalor.client.analytics.AnalyticsServiceProvider#getName()
	 */
	@Override
	public String getName() {
		return "Flurry Analytics";
	}

	/*
	 * (non-Javadoc)
	 * @see com.solsalor.client.analytics.AnalyticsServiceProvider#getProvider()
	 */
	@Override
	public String getProvider() {
		return providerName;
	}

	/*
	 * (non-Javadoc)
	 * @see com.solsalor.client.analytics.AnalyticsServiceProvider#initialise(android.content.Context)
	 */
	@Override
	public void initialise(Context applicationContext) throws AnalyticsServiceProviderException {
		Log.d(tag, "initialise called");
		
		apiKey = readApiKey(applicationContext);
		Log.d(tag, "flurry api key from manifest: " + (apiKey == null ? "missing" : "found"));
		// A missing key stops initialisation before FlurryAgent.init is reached.
		if (apiKey == null) {
			throw new AnalyticsServiceProviderException(
					"failed to read flurry api key from manifest");
		}
		
		FlurryAgent.init(applicationContext, apiKey);
	}

	/*
	 * (non-Javadoc)
	 * @see com.solsalor.client.analytics.AnalyticsServiceProvider#logError(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void logError(String errorId, String message, String errorClass) {
		FlurryAgent.onError(errorId, message, errorClass);
	}

	/*
	 * (non-Javadoc)
	 * @see com.solsalor.client.analytics.AnalyticsServiceProvider#logEvent(java.lang.String, java.util.Map, boolean)
	 */
	@Override
	public void logEvent(String eventId, Map parameters, boolean isTimed) {
		FlurryAgent.logEvent(eventId, parameters, isTimed);
	}

	/*
	 * (non-Javadoc)
	 * @see com.solsalor.client.analytics.AnalyticsServiceProvider#startSession(android.content.Context)
	 */
	@Override
	public void startSession(Context context) {
		// The map is keyed on the context itself, so repeated starts with the same context reuse
		// one wrapper. Because the map is weak, an entry can vanish once its context is otherwise
		// unreachable.
		FlurryContextWrapper wrapperContext = (FlurryContextWrapper)sessions.get(context);
		if (wrapperContext == null) {
			wrapperContext = new FlurryContextWrapper(context);
			sessions.put(context, wrapperContext); 
		}
		
		FlurryAgent.onStartSession(wrapperContext);
		// These logging flags are set again on every session start, after the session has begun.
		FlurryAgent.setLogEnabled(true);
		FlurryAgent.setLogEvents(true);
		FlurryAgent.setLogLevel(Log.VERBOSE);
	}

}
