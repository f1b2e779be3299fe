/*
 * Represents a simulated billing purchase, built in code, from an Item via create with generated
 * order and token ids, or read from an XML "purchase" element. The token alone identifies a
 * purchase: equals, hashCode and compareTo use only the token, so it must stay fixed once set,
 * while the state may still change through updateToState. validateXml requires a token and a
 * purchase time that is not in the future. The argument constructors enforce this, but parseXml
 * does not call it.
 */
package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

/**
 * NOTE: the attributes that we include in hashCode / equality must never change 
 * after initialisation, otherwise the hashCode and equality contract will be violated!
 */
class SimulatedPurchase implements Purchase, XmlParserUtil.IXmlParser, Serializable, Comparable<Purchase> {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Day-month-year plus hours and minutes in the default locale, so parsed purchase times carry
     * no seconds.
     */
    private static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());

    private String orderId;
    private String itemId;
    private ItemType type;
    private PurchaseState state;
    private String devPayload;
    private String token; // cannot be null!!!
    private Date purchaseTime; // cannot be null!!!
    
    public SimulatedPurchase() {}
    
    public SimulatedPurchase(final ItemType type, final String orderID,
            final String itemID, final PurchaseState state,
            final String developerPayload, final String token) {
        
        // Stamps the purchase with the current time, which passes the not-in-the-future check.
        this(type, orderID, itemID, new Date(), state, developerPayload, token);
    }
    
    public SimulatedPurchase(final ItemType type, final String orderID,
            final String itemID, final Date purchaseTime,
            final PurchaseState state, final String developerPayload,
            final String token) {
        
        this.type = type;
        this.orderId = orderID;
        this.itemId = itemID;
        this.purchaseTime = purchaseTime;
        this.state = state;
        this.devPayload = developerPayload;
        this.token = token;
        
        this.validateXml(); // throws if token or purchase time is null, or purchase time is in the future
    }
    
    public SimulatedPurchase(final String token) {
        // Only the token varies here; the other fields take fixed defaults, with state PURCHASED
        // and the time set to now.
        this(ItemType.IN_APP, "default_orderId", "default_item_id", new Date(),
                PurchaseState.PURCHASED, "default_developer_payload", token);
    }
    
    public static SimulatedPurchase create(final Item item,
            final String devPayload, final PurchaseState state) {
        // Copies the item's type and id, draws fresh order and token ids from IDGenerator, and
        // stamps the purchase with the current time.
        return new SimulatedPurchase(item.getType(), IDGenerator.newOrderID(),
                item.getId(), state, devPayload, IDGenerator.newTokenID());
    }
    
    private Date parsePurchaseTime(final String pt) throws ParseException {
        // A null or empty attribute yields the current time instead of failing, whereas malformed
        // text throws ParseException out of parseXml.
        if (null != pt && pt.length() != 0) {
            return DATE_FORMATTER.parse(pt);
        }
        else {
            return new Date();
        }
    }
    
    @Override
    public SimulatedPurchase clone() {
        // Goes through the validating constructor rather than Object.clone, so a copy re-runs
        // validateXml against the clock at the moment of copying.
        return new SimulatedPurchase(this.type, this.orderId, this.itemId,
                this.purchaseTime, this.state, this.devPayload, this.token);
    }
    
    @Override
    public int compareTo(Purchase other) {
        // purchases are identified and ordered by their token
        return this.getToken().compareTo(other.getToken());
    }

    @Override
    public boolean equals(final Object o) {
        // Any Purchase with the same token counts as equal, even one of another class; all the
        // other fields are ignored.
        final Purchase other = (Purchase) o;
        return other.getToken().equals(this.getToken());
    }

    @Override
    public String getDeveloperPayload() {
        return this.devPayload;
    }

    @Override
    public String getItemId() {
        return this.itemId;
    }

    @Override
    public ItemType getItemType() {
        return this.type;
    }

    @Override
    public String getOrderId() {
        return this.orderId;
    }

    @Override
    public Date getPurchaseTime() {
        return this.purchaseTime;
    }

    @Override
    public PurchaseState getState() {
        return this.state;
    }

    @Override
    public String getToken() {
        return this.token;
    }
    
    @Override
    public int hashCode() {
        // Hashes only the token, matching equals.
        return this.getToken().hashCode();
    }
    
    @Override
    public void parseXml(final XmlPullParser parser, final String ns) throws Exception {
        this.type = ItemType.valueOf(parser.getAttributeValue(ns, "type"));
        this.orderId = parser.getAttributeValue(ns, "orderId");
        this.itemId = parser.getAttributeValue(ns, "itemId");
        // Like type, the state attribute must name a PurchaseState constant, or valueOf throws.
        this.state = PurchaseState.valueOf(parser.getAttributeValue(ns, "state"));
        this.devPayload = parser.getAttributeValue(ns, "developerPayload");
        this.token = parser.getAttributeValue(ns, "token");
        this.purchaseTime = this.parsePurchaseTime(parser.getAttributeValue(ns, "purchaseTime"));
    }
    
    @Override
    public String toString() {
        // The null check is needed because validateXml appends this string to its error messages,
        // including when purchaseTime is null.
        return "{Purchase " +
                "type:" + type  + ", " + 
                "orderId:" + orderId  + ", " +
                "itemId:" + itemId + ", " +
                "state:" + state + ", " +
                "developerPayload:" + devPayload + ", " + 
                "token:" + token + ", " + 
                "purchaseTime:" + (this.purchaseTime == null ? null : DATE_FORMATTER.format(this.purchaseTime)) + "}";
    }
    
    /**
     * Changes only the state; the token stays the same, so the purchase keeps its place in hashed
     * and sorted collections.
     */
    public void updateToState(final PurchaseState newState) {
        this.state = newState;
    }
    
    @Override
    public void validateXml() {
        if (null == this.token) {
            throw new IllegalArgumentException("Purchase token cannot be null!!" + this);
        }
        
        if (null == this.purchaseTime) {
            throw new IllegalArgumentException("Purchase time cannot be null!!" + this);
        }
        
        // Compared with the clock at validation time, so a purchase time even slightly ahead of
        // now is rejected.
        if (this.purchaseTime.after(new Date())) {
            throw new IllegalArgumentException("Purchase time cannot be set in future!!" + this);
        }
    }
    
    @Override
    public String xmlTagName() {
        return "purchase";
    }
    
}
