/*
 * Holds one purchase record and carries it across Android process boundaries as a Parcel or
 * through Java serialization. writeToParcel turns purchaseTime into text with DATE_FORMATTER, and
 * readFromParcel parses it back while reading the fields in the order they were written. Purchases
 * sort by purchaseTime and are equal and hash by token.
 */
package com.solsalor.sdk.test.service.billing;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ParcelablePurchase implements Parcelable, Serializable, Comparable<ParcelablePurchase> {
    private static final long serialVersionUID = 1L;
    /**
     * The pattern keeps whole seconds only, so a time of 10:15:30.500 comes back from a Parcel as
     * 10:15:30.000. It also uses the device's default locale and time zone as they were when the
     * class loaded.
     */
    public static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());

    /**
     * Purchase type.
     */
    public String typeStr;

    /**
     * Purchase order id.
     */
    public String orderId;

    /**
     * Id of the purchased in-app item.
     */
    public String itemId;

    /**
     * Purchase time.
     */
    public Date purchaseTime;

    /**
     * Purchase state.
     */
    public String stateStr;

    /**
     * Purchase developer payload.
     */
    public String devPayload;

    /**
     * Purchase token.
     */
    public String token;

    public static final Parcelable.Creator<ParcelablePurchase> CREATOR = new Parcelable.Creator<ParcelablePurchase>() {
        public ParcelablePurchase createFromParcel(Parcel in) {
            return new ParcelablePurchase(in);
        }

        public ParcelablePurchase[] newArray(int size) {
            return new ParcelablePurchase[size];
        }
    };

    public ParcelablePurchase() {}

    private ParcelablePurchase(Parcel in) {
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in) {
        // We just need to read back each field in the order that it was written to the parcel
        typeStr = in.readString();
        orderId = in.readString();
        itemId = in.readString();
        try {
            // readString runs before parse, so the Parcel position moves past the date even when
            // parsing throws. The exception is caught, purchaseTime stays null, and the later
            // fields still line up.
            purchaseTime = DATE_FORMATTER.parse(in.readString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        stateStr = in.readString();
        devPayload = in.readString();
        token = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "{Purchase type:" + typeStr + ", orderId:" + orderId+ ", itemId:" + itemId
                + ", state:" + stateStr + ", developerPayload:" + devPayload + ", token:" + token
                + ", purchaseTime:" + (purchaseTime != null ? DATE_FORMATTER.format(purchaseTime) : null) + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeStr);
        dest.writeString(orderId);
        dest.writeString(itemId);
        // A missing time is still written, as a null string, so the number of fields stays fixed
        // and readFromParcel stays aligned.
        dest.writeString(purchaseTime != null ? DATE_FORMATTER.format(purchaseTime) : null);
        dest.writeString(stateStr);
        dest.writeString(devPayload);
        dest.writeString(token);
    }

    @Override
    public int compareTo(ParcelablePurchase another) {
        // Orders purchases from oldest to newest; both purchaseTime values must be set.
        return purchaseTime.compareTo(another.purchaseTime);
    }

    @Override
    public boolean equals(Object obj) {
        ParcelablePurchase other = (ParcelablePurchase) obj;
        return this == other || token.equals(other.token);
    }

    @Override
    public int hashCode() {
        return token.hashCode();
    }
}
