/*
 * Carries the item id of a promotion purchase through the flow as a Parcelable.
 */
package com.solsalor.sdk.billing.promotion.inappitem;

import android.os.Parcel;
import android.os.Parcelable;

public class PromotionPurchaseParams implements Parcelable {

    public static final Parcelable.Creator CREATOR = new PromotionPurchaseParamsCreator();
    private final String itemId;

    PromotionPurchaseParams(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Reads the single string that writeToParcel writes.
     */
    PromotionPurchaseParams(Parcel in) {
        itemId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getItemId() {
        return itemId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
    }
}
