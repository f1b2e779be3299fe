/*
 * Callback for the first purchase SMS. On success it dismisses the sender's callback and then
 * sends messages 2 to messageCount to their destinations with the matching keywords. On failure it
 * reports a request-failed error with INTERNAL_ERROR to the sender's listener.
 */
package com.solsalor.sdk.billing.operator.common.purchase.sms;

import com.solsalor.sdk.billing.BillingErrorImpl;
import com.solsalor.sdk.billing.flow.operator.client.PurchaseResult;
import com.solsalor.sdk.billing.operator.common.sms.SmsCallback;
import com.solsalor.shared.communication.sms.SdkPurchaseSms;

class SmsSendListener implements SmsCallback {

    final SmsPurchaseSender sender;

    final int messageCount;

    final String[] destinations;

    SmsSendListener(SmsPurchaseSender sender, int messageCount, String[] destinations) {
        this.sender = sender;
        this.messageCount = messageCount;
        this.destinations = destinations;
    }

    @Override
    public void onSuccess() {
        // Dismissal happens before the remaining sends, so with a PurchaseStatusPoller as the
        // callback, the polling thread is already running while they go out.
        sender.callback.dismiss();
        if (messageCount > 1) {
            String[] keywords = sender.request.getKeywords();

            for (int i = 1; i < messageCount; i++) {
                final String destination = destinations[i];
                final String keyword = keywords[i];
                SdkPurchaseSms msg = sender.buildSms(messageCount, keyword, sender.request);
                // These sends pass no callback, so their outcome never reaches onSuccess or
                // onFailure.
                sender.smsTransport.sendSms(destination, msg.toString());
            }
        }
    }

    @Override
    public void onFailure() {
        sender.listener.onFailed(BillingErrorImpl.requestFailed("failed to send sms"),
                PurchaseResult.INTERNAL_ERROR);
    }

}
