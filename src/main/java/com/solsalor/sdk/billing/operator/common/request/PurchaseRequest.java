/*
 * Holds the fields of one purchase request and moves them in two forms: as named Intent extras
 * through populateIntent and acceptIntent, and as a Parcel through writeToParcel and the Parcel
 * constructor. Subclasses set requestClassId to their own tag, so a receiver can choose the
 * concrete type before reading. The Parcel form has no field names, so write order and read order
 * must stay identical, and subclasses append their own data after the base fields. itemType
 * travels by enum name in both forms and must be non-null when writing.
 */
package com.solsalor.sdk.billing.operator.common.request;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.solsalor.sdk.billing.ItemType;

public abstract class PurchaseRequest implements Parcelable {

    /**
     * Extra keys shared by populateIntent and acceptIntent. REQUEST_CLASS_ID is package-visible so
     * PurchaseRequestParser can read the tag before any object exists.
     */
    static final String REQUEST_CLASS_ID = "requestClassId";
    private static final String PURCHASE_TICKET_ID = "purchaseTicketId";
    private static final String ITEM_ID = "itemId";
    private static final String ITEM_TYPE = "itemType";
    private static final String TITLE = "title";
    private static final String DESCRIPTION = "description";
    private static final String PRICE = "price";
    private static final String CURRENCY = "currency";

    private static final String CONSUMER_ID = "consumerId";
    private static final String ACTIVATION_CODE = "activationCode";
    private static final String LICENSE_TIME_MILLIS = "licenseTimeMillis";
    private static final String COUNTRY = "country";
    private static final String LANGUAGE = "language";
    private static final String TIMEOUT = "timeout";
    private static final String CHANNEL_ID = "channelId";
    private static final String DEVELOPER_PAYLOAD = "developerPayload";
    private static final String PAYMENT_PARTNER_ID = "paymentPartnerId";

    private static final String CHILD_CHALLENGE_ENABLED = "childChallengeEnabled";
    private static final String PURCHASES_PER_CHILD_CHALLENGE = "purchasesPerChildChallenge";

    /**
     * Tag of the concrete subclass, HttpPurchaseRequest.ID or SmsPurchaseRequest.ID when built
     * through the subclass constructors. It is the first value written to a Parcel.
     */
    String requestClassId;

    /**
     * Copied from the purchase flow context by PurchaseRequestFactory; it is 0 when the Intent
     * extra is absent.
     */
    int purchaseTicketId;

    String itemId;

    ItemType itemType;

    String title;

    String description;

    String price;

    String currency;

    String consumerId;

    String activationCode;

    /**
     * Wall-clock time in milliseconds. PurchaseRequestFactory sets it only on the SMS path, from
     * the same instant used to derive the activation code.
     */
    long licenseTimeMillis;

    String country;

    String language;

    /**
     * Duration in milliseconds, as the setTimeout parameter name and the factory's 45000 value
     * show; it is 0 when unset.
     */
    long timeout;

    int channelId;

    String developerPayload;

    String paymentPartnerId;

    /**
     * Copied from the plugin parameters by the factory, together with purchasesPerChildChallenge.
     */
    boolean childChallengeEnabled;

    int purchasesPerChildChallenge;

    /**
     * Leaves every other field at its Java default, so itemType is null until set, and
     * writeToParcel or populateIntent would fail before then.
     */
    PurchaseRequest(String requestClassId) {
        this.requestClassId = requestClassId;
    }

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side shifts every later
     * value. A subclass Parcel constructor must call this first and then read its own trailing
     * data.
     */
    PurchaseRequest(Parcel src) {
        requestClassId = src.readString();
        purchaseTicketId = src.readInt();
        itemId = src.readString();
        // valueOf throws IllegalArgumentException for a name that matches no ItemType constant,
        // and NullPointerException for null.
        itemType = ItemType.valueOf(src.readString());
        title = src.readString();
        description = src.readString();
        price = src.readString();
        currency = src.readString();
        consumerId = src.readString();
        activationCode = src.readString();
        licenseTimeMillis = src.readLong();
        country = src.readString();
        language = src.readString();
        timeout = src.readLong();
        channelId = src.readInt();
        developerPayload = src.readString();
        paymentPartnerId = src.readString();
        // The flag travels as a byte, 1 for true and 0 for false; any non-zero byte reads as true.
        childChallengeEnabled = src.readByte() != 0;
        purchasesPerChildChallenge = src.readInt();
    }

    /**
     * Overwrites every base field from extras, including requestClassId. Missing string extras
     * become null, missing numbers 0 and a missing flag false, but a missing or unknown item type
     * throws from valueOf. Unlike the Parcel form, order does not matter here because each value
     * is looked up by key.
     */
    public void acceptIntent(final Intent intent) {

        this.requestClassId = intent.getStringExtra(REQUEST_CLASS_ID);
        this.purchaseTicketId = intent.getIntExtra(PURCHASE_TICKET_ID, 0);
        this.itemId = intent.getStringExtra(ITEM_ID);
        this.itemType = ItemType.valueOf(intent.getStringExtra(ITEM_TYPE));
        this.title = intent.getStringExtra(TITLE);
        this.description = intent.getStringExtra(DESCRIPTION);
        this.price = intent.getStringExtra(PRICE);
        this.currency = intent.getStringExtra(CURRENCY);
        this.consumerId = intent.getStringExtra(CONSUMER_ID);
        this.activationCode = intent.getStringExtra(ACTIVATION_CODE);
        this.licenseTimeMillis = intent.getLongExtra(LICENSE_TIME_MILLIS, 0);
        this.country = intent.getStringExtra(COUNTRY);
        this.language = intent.getStringExtra(LANGUAGE);
        this.channelId = intent.getIntExtra(CHANNEL_ID, 0);
        this.timeout = intent.getLongExtra(TIMEOUT, 0);
        this.developerPayload = intent.getStringExtra(DEVELOPER_PAYLOAD);
        this.paymentPartnerId = intent.getStringExtra(PAYMENT_PARTNER_ID);
        this.childChallengeEnabled = intent.getBooleanExtra(CHILD_CHALLENGE_ENABLED, false);
        this.purchasesPerChildChallenge = intent.getIntExtra(PURCHASES_PER_CHILD_CHALLENGE, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getItemId() {
        return itemId;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public String getLanguage() {
        return language;
    }

    public long getLicenseTimeMillis() {
        return licenseTimeMillis;
    }

    public String getPaymentPartnerId() {
        return paymentPartnerId;
    }

    public String getPrice() {
        return price;
    }

    public int getPurchaseTicketId() {
        return purchaseTicketId;
    }

    public int getPurchasesPerChildChallenge() {
        return purchasesPerChildChallenge;
    }

    public long getTimeout() {
        return timeout;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChildChallengeEnabled() {
        return childChallengeEnabled;
    }

    /**
     * Writes each base field under its key, and acceptIntent reads the same keys back.
     * SmsPurchaseRequest extends this to add its arrays.
     */
    public void populateIntent(final Intent intent) {

        intent.putExtra(REQUEST_CLASS_ID, requestClassId);
        intent.putExtra(PURCHASE_TICKET_ID, purchaseTicketId);
        intent.putExtra(ITEM_ID, itemId);
        // Throws a NullPointerException if itemType was never set, because name() is called on it.
        intent.putExtra(ITEM_TYPE, itemType.name());
        intent.putExtra(TITLE, title);
        intent.putExtra(DESCRIPTION, description);
        intent.putExtra(PRICE, price);
        intent.putExtra(CURRENCY, currency);
        intent.putExtra(CONSUMER_ID, consumerId);
        intent.putExtra(ACTIVATION_CODE, activationCode);
        intent.putExtra(LICENSE_TIME_MILLIS, licenseTimeMillis);
        intent.putExtra(COUNTRY, country);
        intent.putExtra(LANGUAGE, language);
        intent.putExtra(TIMEOUT, timeout);
        intent.putExtra(CHANNEL_ID, channelId);
        intent.putExtra(DEVELOPER_PAYLOAD, developerPayload);
        intent.putExtra(PAYMENT_PARTNER_ID, paymentPartnerId);
        intent.putExtra(CHILD_CHALLENGE_ENABLED, childChallengeEnabled);
        intent.putExtra(PURCHASES_PER_CHILD_CHALLENGE, purchasesPerChildChallenge);
    }

    public void setActivationCode(final String activationCode) {
        this.activationCode = activationCode;
    }

    public void setChannelId(final int channelId) {
        this.channelId = channelId;
    }

    public void setChildChallengeEnabled(final boolean childChallengeEnabled) {
        this.childChallengeEnabled = childChallengeEnabled;
    }

    public void setConsumerId(final String consumerId) {
        this.consumerId = consumerId;
    }

    public void setCountry(final String country) {
        this.country = country;
    }

    public void setCurrency(final String currency) {
        this.currency = currency;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setDeveloperPayload(final String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setItemId(final String itemId) {
        this.itemId = itemId;
    }

    public void setItemType(final ItemType itemType) {
        this.itemType = itemType;
    }

    public void setLanguage(final String language) {
        this.language = language;
    }

    public void setLicenseTimeMillis(final long licenseTimeMillis) {
        this.licenseTimeMillis = licenseTimeMillis;
    }

    public void setPaymentPartnerId(final String paymentPartnerId) {
        this.paymentPartnerId = paymentPartnerId;
    }

    public void setPrice(final String price) {
        this.price = price;
    }

    public void setPurchaseTicketId(final int purchaseTicketId) {
        this.purchaseTicketId = purchaseTicketId;
    }

    public void setPurchasesPerChildChallenge(final int purchasesPerChildChallenge) {
        this.purchasesPerChildChallenge = purchasesPerChildChallenge;
    }

    public void setTimeout(final long timeoutMillis) {
        this.timeout = timeoutMillis;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "PurchaseRequest{" +
                "requestClassId='" + requestClassId + '\'' +
                ", purchaseTicketId=" + purchaseTicketId +
                ", itemId='" + itemId + '\'' +
                ", itemType=" + itemType +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", price='" + price + '\'' +
                ", currency='" + currency + '\'' +
                ", consumerId='" + consumerId + '\'' +
                ", activationCode='" + activationCode + '\'' +
                ", licenseTimeMillis=" + licenseTimeMillis +
                ", country='" + country + '\'' +
                ", language='" + language + '\'' +
                ", timeout=" + timeout +
                ", channelId=" + channelId +
                ", developerPayload='" + developerPayload + '\'' +
                ", paymentPartnerId='" + paymentPartnerId + '\'' +
                ", childChallengeEnabled=" + childChallengeEnabled +
                ", purchasesPerChildChallenge=" + purchasesPerChildChallenge +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestClassId);
        dest.writeInt(purchaseTicketId);
        dest.writeString(itemId);
        dest.writeString(itemType.name());
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(price);
        dest.writeString(currency);
        dest.writeString(consumerId);
        dest.writeString(activationCode);
        dest.writeLong(licenseTimeMillis);
        dest.writeString(country);
        dest.writeString(language);
        dest.writeLong(timeout);
        dest.writeInt(channelId);
        dest.writeString(developerPayload);
        dest.writeString(paymentPartnerId);
        // Encodes the flag as one byte, 1 or 0, matching readByte() != 0 in the Parcel
        // constructor.
        dest.writeByte((byte) (this.childChallengeEnabled ? 1 : 0));
        dest.writeInt(this.purchasesPerChildChallenge);
    }
}
