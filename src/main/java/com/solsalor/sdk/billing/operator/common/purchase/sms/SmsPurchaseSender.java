/*
 * Sends a purchase request as one or more SMS messages through a DefaultSmsSender built from the
 * Context. launch sends only the first message and gives SmsSendListener the destinations. After
 * the first message succeeds, that listener dismisses the callback and sends the rest; if it
 * fails, the listener reports the failure to the PurchaseFlowListener. buildSms is shared by both.
 */
package com.solsalor.sdk.billing.operator.common.purchase.sms;

import android.content.Context;
import android.util.Log;

import com.solsalor.sdk.billing.operator.common.callback.Dismissible;
import com.solsalor.sdk.billing.operator.common.callback.Launchable;
import com.solsalor.sdk.billing.operator.common.callback.PurchaseFlowListener;
import com.solsalor.sdk.billing.operator.common.sms.impl.DefaultSmsSender;
import com.solsalor.sdk.billing.operator.common.request.SmsPurchaseRequest;
import com.solsalor.shared.communication.sms.SdkPurchaseSms;

public class SmsPurchaseSender implements Launchable {

    final SmsPurchaseRequest request;

    final DefaultSmsSender smsTransport;

    final PurchaseFlowListener listener;

    final Dismissible callback;

    public SmsPurchaseSender(SmsPurchaseRequest request, Context context,
            PurchaseFlowListener listener, Dismissible callback) {
        this.request = request;
        smsTransport = new DefaultSmsSender(context);
        this.listener = listener;
        this.callback = callback;
    }

    /**
     * sends the first request sms; the remaining ones are sent once the first
     * one was sent successfully.
     */
    @Override
    public void launch() {

        // Destinations and keywords are paired by index, so both arrays need at least count
        // entries; an empty destinations array makes the [0] access throw.
        String[] destinations = request.getDestinations();
        int count = destinations.length;

        String firstDestination = request.getDestinations()[0];

        // Example: with three destinations, the first SMS carries keywords[0] and max index 3 and
        // goes to destinations[0].
        SdkPurchaseSms firstMessage = buildSms(count, request.getKeywords()[0], request);
        String firstContent = firstMessage.toString();
        
        
        Log.d(getClass().getSimpleName(), "will send " + count + " smses, first sms content: '"
                + firstContent + "' to '" + firstDestination + "'");

        smsTransport.sendSms(firstDestination, firstContent, new SmsSendListener(this, count,
                destinations));

    }

    final SdkPurchaseSms buildSms(int totalCount, String keyword, SmsPurchaseRequest request) {
        SdkPurchaseSms message = new SdkPurchaseSms();
        // Every message, first or later, gets the total count as max index, protocol version 1 and
        // the request's ticket id; only the keyword differs between messages.
        message.setMaxIndex(totalCount);
        message.setMessageIndex(1);
        message.setProtocolVersion(1);
        message.setTicketId(request.getPurchaseTicketId());
        message.setKeywords(keyword);
        return message;
    }
}
