package flexion.com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/*
 * Stand-in for the Flurry agent the SDK was built against: an adapter handing each call on to the
 * real com.flurry.android.FlurryAgent (analytics 12.13.0). There the log switches are options of
 * the builder that initialises the agent, so they are kept here and applied by init; setLogEvents
 * has no counterpart and only keeps its flag.
 */
public final class FlurryAgent {

    private static volatile boolean logEnabled = false;
    private static volatile boolean logEvents = false;
    private static volatile int logLevel = Log.WARN;

    private FlurryAgent() {
    }

    public static void init(Context context, String apiKey) {
        new com.flurry.android.FlurryAgent.Builder()
                .withLogEnabled(logEnabled)
                .withLogLevel(logLevel)
                .build(context, apiKey);
    }

    public static void onStartSession(Context context) {
        com.flurry.android.FlurryAgent.onStartSession(context);
    }

    public static void onEndSession(Context context) {
        com.flurry.android.FlurryAgent.onEndSession(context);
    }

    public static void logEvent(String eventId, Map<String, String> parameters, boolean timed) {
        com.flurry.android.FlurryAgent.logEvent(eventId, parameters, timed);
    }

    public static void endTimedEvent(String eventId) {
        com.flurry.android.FlurryAgent.endTimedEvent(eventId);
    }

    public static void onError(String errorId, String message, String errorClass) {
        com.flurry.android.FlurryAgent.onError(errorId, message, errorClass);
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setLogEvents(boolean enabled) {
        logEvents = enabled;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
