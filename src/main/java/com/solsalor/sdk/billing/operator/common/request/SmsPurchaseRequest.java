/*
 * Adds SMS destinations and keywords to the base request and extends both transport forms with
 * them. In the Parcel form, each array follows the base fields as a length and then its elements,
 * destinations before keywords.
 */
package com.solsalor.sdk.billing.operator.common.request;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class SmsPurchaseRequest extends PurchaseRequest {

    static final String ID = "SmsPurchaseRequest";

    private static final String DESTINATIONS = "destinations";
    private static final String KEYWORDS = "keywords";

    public static final Parcelable.Creator CREATOR = new SmsPurchaseRequestCreator();

    private String[] destinations;

    private String[] keywords;

    public SmsPurchaseRequest() {
        super(ID);
    }

    /**
     * Reads the base fields through super, then two length-prefixed arrays in the order
     * writeToParcel wrote them.
     */
    public SmsPurchaseRequest (final Parcel in) {
        super(in);

        int numberOfDestinations = in.readInt();
        destinations = new String[numberOfDestinations];

        for (int i = 0; i < numberOfDestinations; i++) {
            destinations[i] = in.readString();
        }

        int numberOfKeywords = in.readInt();
        keywords = new String[numberOfKeywords];

        for (int i = 0; i < numberOfKeywords; i++) {
            keywords[i] = in.readString();
        }
    }

    @Override
    public void acceptIntent(Intent intent) {
        // The base fields are read first, so requestClassId is also taken from the Intent. Absent
        // array extras leave the arrays null.
        super.acceptIntent(intent);
        destinations = intent.getStringArrayExtra(DESTINATIONS);
        keywords = intent.getStringArrayExtra(KEYWORDS);
    }

    public String[] getDestinations() {
        return destinations;
    }

    public String[] getKeywords() {
        return keywords;
    }

    @Override
    public void populateIntent(Intent intent) {
        super.populateIntent(intent);
        intent.putExtra(DESTINATIONS, destinations);
        intent.putExtra(KEYWORDS, keywords);
    }

    public void setDestinations(final String[] destinations) {
        this.destinations = destinations;
    }

    public void setKeywords(final String[] keywords) {
        this.keywords = keywords;
    }

    /**
     * Both arrays must be non-null because their lengths are read. For example, two destinations
     * and one keyword append 2, d0, d1, 1, k0 after the base fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(destinations.length);

        for (String d : destinations) {
            dest.writeString(d);
        }

        dest.writeInt(keywords.length);

        for (String k : keywords) {
            dest.writeString(k);
        }
    }
}
