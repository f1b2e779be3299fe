package com.solsalor.sdk.billing.operator.common.sms;

/**
 * Used to report SMS sending result.
 */
public interface SmsCallback
{
    /**
     * Called when SMS is sent successfully
     */
    public void onSuccess();

    /**
     * Called when SMS sending fails
     */
    public void onFailure();
}
