/*
 * Rebuilds a PurchaseRequest from Intent extras, picking the subclass by its stored class tag.
 */
package com.solsalor.sdk.billing.operator.common.request;

import android.content.Intent;

public class PurchaseRequestParser {

    public static PurchaseRequest fromIntent(final Intent src) {
        PurchaseRequest purchaseRequest;
        // The tag extra must be present, since equals is called on it. Any tag other than the SMS
        // one produces an HTTP request.
        if (src.getStringExtra(PurchaseRequest.REQUEST_CLASS_ID).equals(SmsPurchaseRequest.ID)) {
            purchaseRequest = new SmsPurchaseRequest();
        } else {
            purchaseRequest = new HttpPurchaseRequest();
        }

        purchaseRequest.acceptIntent(src);

        return purchaseRequest;
    }
}
