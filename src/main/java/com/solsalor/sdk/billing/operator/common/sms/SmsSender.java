package com.solsalor.sdk.billing.operator.common.sms;

/**
 * Handles low level sending SMS.
 */
public interface SmsSender
{
    /**
     * Sends a sms to the specified destination address and with specified message text
     * 
     * @param destinationAddress destination address
     * @param messageText message text
     */
    public void sendSms( String destinationAddress, String messageText );

    /**
     * Sends a sms to the specified destination address, with specified message text,
     * and uses specified callback to relay results.
     *  
     * @param destinationAddress destination address
     * @param messageText message text
     * @param smsCallback sms callback
     */
    public void sendSms( String destinationAddress, String messageText, SmsCallback smsCallback );
}
