/*
 * Bundles what a Fortumo purchase needs, namely ticket id, the item's service secret and service
 * id, title, price and currency, so it can cross Android component boundaries in a Parcel. It is
 * built from a CompleteItem plus ticket id, from explicit values, or from a Parcel via
 * FortumoPurchaseParamsCreator. writeToParcel and the Parcel constructor together define the
 * layout, and toString masks the service secret and id so logs show only their tails.
 */
package com.solsalor.sdk.billing.fortumo;

import android.os.Parcel;
import android.os.Parcelable;

import com.solsalor.sdk.billing.CompleteItem;

/**
 * Parcelable holder of the parameters of a Fortumo purchase.
 */
class FortumoPurchaseParams implements Parcelable {

    private final int purchaseTicketId;
    private final String serviceSecret;
    private final String serviceId;
    private final String title;
    private final String price;
    private final String currency;

    /**
     * Service secret and id are read from the item's properties under the keys "serviceSecret" and
     * "serviceId"; title and price come from the item, currency from the CompleteItem itself.
     */
    FortumoPurchaseParams(int puchaseTicketId, CompleteItem completeItem) {
        this.purchaseTicketId = puchaseTicketId;
        this.serviceSecret = completeItem.getProperties().get("serviceSecret");
        this.serviceId = completeItem.getProperties().get("serviceId");
        this.title = completeItem.getItem().getTitle();
        this.price = completeItem.getItem().getPrice();
        this.currency = completeItem.getCurrency();
    }

    FortumoPurchaseParams(Parcel source) {
        this.purchaseTicketId = source.readInt();

        // The array length must equal the five strings writeToParcel wrote, and indices 0 to 4
        // follow its order: secret, id, title, price, currency.
        String[] array = new String[5];
        source.readStringArray(array);

        this.serviceSecret = array[0];
        this.serviceId = array[1];
        this.title = array[2];
        this.price = array[3];
        this.currency = array[4];
    }

    FortumoPurchaseParams(int puchaseTicketId, String serviceSecret, String serviceId, String title, String price, String currency) {
        this.purchaseTicketId = puchaseTicketId;
        this.serviceSecret = serviceSecret;
        this.serviceId = serviceId;
        this.title = title;
        this.price = price;
        this.currency = currency;
    }

    private static String showOnlyLastFiveChars(String str) {
        // Null stays null; otherwise five stars precede the last five characters, so "abcdefgh"
        // becomes "*****defgh", while a string of five or fewer characters shows only "*****".
        return str == null ? null : "*****" + (str.length() > 5 ? str.substring(str.length() - 5) : "");
    }

    public int getPuchaseTicketId() {
        return purchaseTicketId;
    }

    public String getServiceSecret() {
        return serviceSecret;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.purchaseTicketId);

        // The ticket id goes first as an int, then all five strings as one array; changing either
        // the order or the count breaks the Parcel constructor.
        dest.writeStringArray(new String[]{
                this.serviceSecret,
                this.serviceId,
                this.title,
                this.price,
                this.currency
        });
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new FortumoPurchaseParamsCreator();

    @Override
    public String toString() {
        // Title, price and currency appear in full, while the two service values go through
        // showOnlyLastFiveChars.
        return "{"
                + "purchase ticketId: " + purchaseTicketId
                + ", title: " + title
                + ", price: " + price
                + ", currency: " + currency
                + ", serviceSecret: " + showOnlyLastFiveChars(serviceSecret)
                + ", serviceId: " + showOnlyLastFiveChars(serviceId)
                + "}";
    }

}
