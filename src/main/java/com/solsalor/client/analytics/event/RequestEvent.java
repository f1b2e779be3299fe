/*
 * Collects the details of one server request through setters and a timer before it is logged.
 * startTimer has to come before stopTimer for a duration to count. The actions list is joined when
 * the parameters are built, so it has to be set first.
 */
package com.solsalor.client.analytics.event;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the server: the action ids sent, the configured timeout, how long it took and
 * its result.
 */
public class RequestEvent extends BaseEvent {

    private int configuredTimeout;
    private List<Integer> actions;
    private long startTime;
    private long timeTaken;
    private String result;

    public void setConfiguredTimeout(int configuredTimeout) {
        this.configuredTimeout = configuredTimeout;
    }

    public void setActions(List<Integer> actions) {
        this.actions = actions;
    }

    public void startTimer() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Without a started timer the time taken stays 0.
     */
    public void stopTimer() {
        if (startTime != 0) {
            // Wall-clock difference, e.g. a start at 1000 ms and a stop at 1250 ms give 250.
            timeTaken = System.currentTimeMillis() - startTime;
        }
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    Map<String, String> getEventParameters() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(CONFIGURED_TIMEOUT, String.valueOf(configuredTimeout));
        // Action ids joined with commas, e.g. [3, 7] gives "3,7".
        params.put("actions", TextUtils.join(",", actions));
        params.put(TIME_TAKEN_IN_MILLISECONDS, String.valueOf(timeTaken));
        params.put(RESULT, result);
        return params;
    }

    @Override
    public String getName() {
        return "request";
    }
}
