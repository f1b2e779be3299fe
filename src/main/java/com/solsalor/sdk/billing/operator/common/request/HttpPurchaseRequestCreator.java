/*
 * Parcelable.Creator for HttpPurchaseRequest, declared with the raw type, so createFromParcel and
 * newArray return Object. Both delegate to the typed helpers, which run the Parcel constructor or
 * allocate a typed array of nulls.
 */
package com.solsalor.sdk.billing.operator.common.request;

import android.os.Parcel;
import android.os.Parcelable;

final class HttpPurchaseRequestCreator implements Parcelable.Creator {

    public HttpPurchaseRequest createHttpPurchaseRequest(Parcel src) {
        return new HttpPurchaseRequest(src);
    }

    public HttpPurchaseRequest[] newHttpPurchaseRequestArray(int size) {
        return new HttpPurchaseRequest[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createHttpPurchaseRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newHttpPurchaseRequestArray(size);
    }
}
