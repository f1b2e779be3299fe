/*
 * Reduces a Fortumo payment outcome to the ticket id, billing status, item type and developer
 * payload that the result handler needs. One constructor reads a status broadcast Intent, the
 * other a PaymentResponse from the payment activity; both take the ticket id from the product
 * name, parsed as a decimal number. All fields are final, so a result never changes once built.
 */
package com.solsalor.sdk.billing.fortumo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.util.StringUtil;

import mp.PaymentResponse;

class FortumoPaymentResult {
    /**
     * Of these extras keys, the constructors read only product_name and billing_status.
     */
    public static final String CREDIT_AMOUNT_KEY = "credit_amount";

    public static final String PAYMENT_CODE_KEY = "payment_code";

    public static final String BILLING_STATUS_KEY = "billing_status";

    public static final String USER_ID_KEY = "user_id";

    public static final String MESSAGE_ID_KEY = "message_id";

    public static final String PRICE_AMOUNT_KEY = "price_amount";

    public static final String PRICE_CURRENCY_KEY = "price_currency";

    public static final String PRODUCT_NAME_KEY = "product_name";

    public static final String CREDIT_NAME_KEY = "credit_name";

    public static final String SERVICE_ID_KEY = "service_id";

    /**
     * Parsed from the product name; -1 when the PaymentResponse constructor could not parse it.
     */
    private final int purchaseTicketId;

    private final int billingStatus;

    private final ItemType itemType;

    private final String developerPayload;

    /**
     * Create fortumo result from a payment status broadcast.
     *
     * @param data             fortumo broadcast intent
     * @param itemType         item type
     * @param developerPayload additional data set when purchasing
     */
    FortumoPaymentResult(Intent data, ItemType itemType, String developerPayload) {
        Bundle bundle = data.getExtras();

        // Integer.valueOf parses the decimal text, so a product name of "1234" yields ticket id
        // 1234; the billing status comes from an int extra.
        this.purchaseTicketId = Integer.valueOf(bundle.getString(PRODUCT_NAME_KEY));
        this.billingStatus = bundle.getInt(BILLING_STATUS_KEY);
        this.itemType = itemType;
        this.developerPayload = developerPayload;
    }

    FortumoPaymentResult(PaymentResponse response, ItemType itemType, String developerPayload) {
        int mPurchaseTicketId;
        try {
            // Unlike the broadcast constructor, a non-numeric product name here is caught instead
            // of propagated.
            mPurchaseTicketId = Integer.valueOf(response.getProductName());
        } catch (NumberFormatException ex) {
            Log.d(this.getClass().getSimpleName(), "failed to retrieve purchaseTicketId from " + response.getProductName());
            // -1 marks an unreadable ticket id; handleActivityResult rejects any id of zero or
            // below, so such a result ends as a failed request.
            mPurchaseTicketId = -1;
        }

        this.purchaseTicketId = mPurchaseTicketId;
        this.billingStatus = response.getBillingStatus();
        this.itemType = itemType;
        this.developerPayload = developerPayload;
    }


    private double parseDoubleOrZero(String value) {
        if (StringUtil.isBlank(value)) {
            return 0d;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException ex) {
            Log.d(this.getClass().getSimpleName(), "failed to parse string value to double '" + value + "'");
            return 0d;
        }
    }

    public int getPurchaseTicketId() {
        return purchaseTicketId;
    }

    public int getBillingStatus() {
        return billingStatus;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public ItemType getItemType() {
        return itemType;
    }
}
