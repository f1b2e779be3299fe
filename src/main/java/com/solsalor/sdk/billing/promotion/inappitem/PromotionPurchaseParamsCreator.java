/*
 * Recreates PromotionPurchaseParams from a Parcel and allocates typed arrays, serving as the
 * CREATOR Android looks up when unparcelling.
 */
package com.solsalor.sdk.billing.promotion.inappitem;

import android.os.Parcel;
import android.os.Parcelable;

final class PromotionPurchaseParamsCreator implements Parcelable.Creator {

    @Override
    public PromotionPurchaseParams createFromParcel(Parcel source) {
        return createParams(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createParamsArray(size);
    }

    public PromotionPurchaseParams createParams(Parcel in) {
        return new PromotionPurchaseParams(in);
    }

    public PromotionPurchaseParams[] createParamsArray(int size) {
        // Every element starts as null until Android fills the array.
        return new PromotionPurchaseParams[size];
    }
}
