/*
 * Holds one in-app item's catalog data and carries it across Android process boundaries as a
 * Parcel or through Java serialization. writeToParcel writes the fields, and CREATOR rebuilds the
 * item through the private constructor and readFromParcel, which must read them back in the same
 * order. Items sort, compare equal and hash by itemId alone.
 */
package com.solsalor.sdk.test.service.billing;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ParcelableItem implements android.os.Parcelable, Serializable, Comparable<ParcelableItem> {
    private static final long serialVersionUID = 1L;

    /**
     * In-app item type.
     */
    public String typeStr;

    /**
     * In-app item id.
     */
    public String itemId;

    /**
     * Formatted price.
     */
    public String price;

    /**
     * Price amount in micro-units of the currency.
     */
    public Long priceAmountMicros;

    /**
     * Currency code for the price.
     */
    public String priceCurrencyCode;

    /**
     * In-app item title
     */
    public String title;

    /**
     * In-app item description
     */
    public String description;

    /**
     * Android uses this creator to rebuild items from a Parcel; newArray only allocates an array
     * of nulls of the given size.
     */
    public static final Parcelable.Creator<ParcelableItem> CREATOR = new Parcelable.Creator<ParcelableItem>() {
        public ParcelableItem createFromParcel(Parcel in) {
            return new ParcelableItem(in);
        }

        public ParcelableItem[] newArray(int size) {
            return new ParcelableItem[size];
        }
    };

    public ParcelableItem() {}

    private ParcelableItem(Parcel in) {
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in) {
        // We just need to read back each field in the order that it was written to the parcel
        itemId = in.readString();
        typeStr = in.readString();
        price = in.readString();
        title = in.readString();
        description = in.readString();
        // readLong returns a primitive that is boxed into priceAmountMicros, so an item read from
        // a Parcel never has a null amount.
        priceAmountMicros = in.readLong();
        priceCurrencyCode = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "Item [itemId=" + itemId + ", typeStr=" + typeStr + ", price=" + price + ", title="
                + title + ", description=" + description + ", priceAmountMicros="
                + priceAmountMicros + ", priceCurrencyCode=" + priceCurrencyCode + "]";
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(typeStr);
        dest.writeString(price);
        dest.writeString(title);
        dest.writeString(description);
        // writeLong takes a primitive, so priceAmountMicros is unboxed here and must be non-null
        // before the item is written.
        dest.writeLong(priceAmountMicros);
        dest.writeString(priceCurrencyCode);
    }

    @Override
    public int compareTo(ParcelableItem another) {
        return itemId.compareTo(another.itemId);
    }

    @Override
    public boolean equals(Object obj) {
        ParcelableItem other = (ParcelableItem) obj;
        // Only itemId decides equality, so two items with the same id but different prices are
        // equal; hashCode uses the same field so the two stay consistent.
        return this == other || itemId.equals(other.itemId);
    }

    @Override
    public int hashCode() {
        return itemId.hashCode();
    }
}
