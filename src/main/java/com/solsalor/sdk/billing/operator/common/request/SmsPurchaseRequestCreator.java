/*
 * Parcelable.Creator for SmsPurchaseRequest, declared with the raw type, so createFromParcel and
 * newArray return Object. Both delegate to typed helpers, which run the Parcel constructor or
 * allocate a typed array of nulls.
 */
package com.solsalor.sdk.billing.operator.common.request;

import android.os.Parcel;
import android.os.Parcelable;

final class SmsPurchaseRequestCreator implements Parcelable.Creator {

    public SmsPurchaseRequest createSmsPurchaseRequest(Parcel src) {
        return new SmsPurchaseRequest(src);
    }

    public SmsPurchaseRequest[] newSmsPurchaseRequestArray(int size) {
        return new SmsPurchaseRequest[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createSmsPurchaseRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newSmsPurchaseRequestArray(size);
    }
}
