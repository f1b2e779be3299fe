/*
 * Sends a text message through the platform's default SmsManager and reports the outcome to an
 * optional SmsCallback. Blank input fails at once; otherwise each send gets a fresh action name, a
 * broadcast PendingIntent limited to this app's package, and an SmsSentReceiver registered for
 * that action that relays the result and then unregisters itself.
 */
package com.solsalor.sdk.billing.operator.common.sms.impl;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.util.Log;

import java.util.UUID;

import com.solsalor.sdk.billing.operator.common.sms.SmsCallback;
import com.solsalor.sdk.billing.operator.common.sms.SmsSender;
import com.solsalor.util.StringUtil;

public class DefaultSmsSender implements SmsSender {

    /**
     * Prefix of the per-send broadcast action; a random UUID is appended on each send.
     */
    private static final String SMS_SENT_ACTION = "FLEXION_SMS_SENT_INTENT";
    
    private Context context;

    public DefaultSmsSender(Context context) {
        this.context = context;
    }

    @Override
    public void sendSms(String destinationAddress, String messageText) {
        // Passes a null callback, so the outcome is only logged.
        sendSms(destinationAddress, messageText, null);
    }

    @Override
    public void sendSms(String destinationAddress, String messageText, SmsCallback smsCallback) {
        // Nothing is sent and no receiver is registered when either argument is blank as
        // StringUtil judges it; the callback, if any, gets onFailure.
        if (StringUtil.isBlank(destinationAddress) || StringUtil.isBlank(messageText)) {
            Log.e(getClass().getSimpleName(),
                    "SMS destination address and message text must not be blank. Destination address: '" + destinationAddress + "', Message text: '" + messageText
                            + "'");
            if (smsCallback != null) {
                smsCallback.onFailure();
            }
            return;
        }
        // PendingIntents with equal actions match, so with request code 0 and FLAG_UPDATE_CURRENT
        // a shared action would reuse one PendingIntent; the UUID keeps each send and its receiver
        // separate.
        String sentAction = SMS_SENT_ACTION + "." + UUID.randomUUID().toString();
        Intent sentResultIntent = new Intent(sentAction);
        sentResultIntent.setPackage(context.getPackageName());
        PendingIntent sentIntent = PendingIntent.getBroadcast(context, 0, sentResultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Log.d(getClass().getSimpleName(), "Sending sms '" + messageText + "' to '" + destinationAddress + "'");
        SmsManager smsManager = SmsManager.getDefault();
        // A null service center uses the default one, and the null delivery intent means only the
        // sent status is reported.
        smsManager.sendTextMessage(destinationAddress, null, messageText, sentIntent, null);
        // The sent result arrives as a broadcast and is relayed to the callback
        new SmsSentReceiver(context, smsCallback, sentAction).register();
    }

}
