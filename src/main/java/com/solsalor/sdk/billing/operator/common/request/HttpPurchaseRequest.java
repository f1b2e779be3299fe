/*
 * Purchase request that adds only its class tag ID and the static CREATOR field that Android
 * requires of Parcelable classes.
 */
package com.solsalor.sdk.billing.operator.common.request;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpPurchaseRequest extends PurchaseRequest {

    static final String ID = "HttpPurchaseRequest";

    public static final Parcelable.Creator CREATOR = new HttpPurchaseRequestCreator();

    public HttpPurchaseRequest() {
        super(ID);
    }

    public HttpPurchaseRequest(final Parcel in) {
        super(in);
    }
}
