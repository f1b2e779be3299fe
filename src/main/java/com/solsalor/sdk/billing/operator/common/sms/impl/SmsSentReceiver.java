/*
 * Listens for one send-status broadcast, chosen by the action given at construction, and turns its
 * result code into a callback call. register must be called to start listening. onReceive logs the
 * code, calls onSuccess only for Activity.RESULT_OK and onFailure for every other code, and then
 * unregisters through the stored context, so each instance serves a single send. A null callback
 * leaves only the logging.
 */
package com.solsalor.sdk.billing.operator.common.sms.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.util.Log;

import com.solsalor.sdk.billing.operator.common.sms.SmsCallback;

/**
 * Receives broadcast when SMS is sent.
 */
public class SmsSentReceiver extends BroadcastReceiver {

    /**
     * Exact action the filter matches; DefaultSmsSender makes it unique per send.
     */
    private String action;
    private SmsCallback callback;
    /**
     * Used both to register and to unregister, so both calls act on the same context.
     */
    private Context context;

    public SmsSentReceiver(Context context, SmsCallback callback, String action) {
        this.action = action;
        this.callback = callback;
        this.context = context;
    }

    /**
     * Matches only this one action, so broadcasts for other sends never reach this receiver.
     */
    private IntentFilter createFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        return filter;
    }

    public void register() {
        // From here until the first matching broadcast, this receiver stays registered on the
        // stored context.
        context.registerReceiver(this, createFilter());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(getClass().getSimpleName(), "onReceive() called");
        String errorDescription;
        // The result code is the one set for the PendingIntent broadcast: RESULT_OK when sent, an
        // SmsManager error code or another value when not.
        switch (getResultCode()) {
        case Activity.RESULT_OK:
            Log.d(getClass().getSimpleName(), "Sms sent successfully");
            if (callback != null) {
                callback.onSuccess();
            }
            break;
        // The error cases differ only in the description written to the log; each of them reports
        // onFailure.
        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
            errorDescription = "RESULT_ERROR_GENERIC_FAILURE";
            Log.e(getClass().getSimpleName(), "Error sending sms. Error description: " + errorDescription);
            if (callback != null) {
                callback.onFailure();
            }
            break;
        case SmsManager.RESULT_ERROR_RADIO_OFF:
            errorDescription = "RESULT_ERROR_RADIO_OFF";
            Log.e(getClass().getSimpleName(), "Error sending sms. Error description: " + errorDescription);
            if (callback != null) {
                callback.onFailure();
            }
            break;
        case SmsManager.RESULT_ERROR_NULL_PDU:
            errorDescription = "RESULT_ERROR_NULL_PDU";
            Log.e(getClass().getSimpleName(), "Error sending sms. Error description: " + errorDescription);
            if (callback != null) {
                callback.onFailure();
            }
            break;
        case SmsManager.RESULT_ERROR_NO_SERVICE:
            errorDescription = "RESULT_ERROR_NO_SERVICE";
            Log.e(getClass().getSimpleName(), "Error sending sms. Error description: " + errorDescription);
            if (callback != null) {
                callback.onFailure();
            }
            break;
        case Activity.RESULT_CANCELED:
            errorDescription = "Activity.RESULT_CANCELED";
            Log.e(getClass().getSimpleName(), "Error sending sms. Error description: " + errorDescription);
            if (callback != null) {
                callback.onFailure();
            }
            break;
        // Codes not listed above are logged as UNKNOWN and still count as failure.
        default:
            errorDescription = "UNKNOWN";
            Log.e(getClass().getSimpleName(), "Error sending sms. Error description: " + errorDescription);
            if (callback != null) {
                callback.onFailure();
            }
            break;
        }
        // Unregistering after the first result means a later broadcast with the same action is not
        // delivered here.
        this.context.unregisterReceiver(this);
    }

}
