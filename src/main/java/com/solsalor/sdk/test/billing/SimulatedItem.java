/*
 * Represents a simulated billing item that is either built from constructor arguments or read from
 * an XML "item" element by parseXml. Identity rests on id and type alone: equals, hashCode and
 * compareTo use only those two fields, and validateXml requires a non-empty id and a non-null
 * type. The argument constructors call validateXml themselves, whereas the no-arg constructor
 * followed by parseXml leaves validation to whoever calls it.
 */
package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;

import java.io.Serializable;

import org.xmlpull.v1.XmlPullParser;

/**
 * NOTE: the attributes that we include in hashCode / equality must never change 
 * after initialisation, otherwise the hashCode and equality contract will be violated!
 */
class SimulatedItem implements Item, XmlParserUtil.IXmlParser, Serializable, Comparable<Item> {
    
    private static final long serialVersionUID = 1L;

    private String id;  // cannot be empty!!!
    private ItemType type;  // cannot be null!!!
    
    private String price;
    private String title;
    private String description;
    private Long priceAmountMicros;
    private String priceCurrencyCode;
    
    
    /**
     * Leaves every field null for parseXml to fill in; until then, hashCode and validateXml throw.
     */
    public SimulatedItem() {}
    
    public SimulatedItem(final String id, final ItemType type) {
        // Defaults are a price string of 99.99 in pounds, micros of 99990000 (99.99 × 1,000,000)
        // and currency GBP. The title is the id, and the description appends " description", so id
        // "gem" gives "gem description".
        this(id, type, "\u00a399.99", id, id + " description", 99990000L, "GBP");
    }
    
    public SimulatedItem(final String id, final ItemType type, final String price,
            final String title, final String description, final Long priceAmountMicros,
            final String priceCurrencyCode) {
        
        this.id = id;
        this.type = type;
        this.price = price;
        this.title = title;
        this.description = description;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
        
        this.validateXml(); // throws exception if "id" or "type" is invalid
    }

    @Override
    public boolean equals(final Object o) {
        // Items are equal when their id and type both match; price, title and the other fields are
        // ignored.
        final SimulatedItem other = (SimulatedItem) o;
        return other.getId().equals(this.getId()) && other.getType().equals(this.getType());
    }
    
    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal items hash alike: with id hash h and type
        // hash t the result is (h + 17) * 31 + t, and int overflow wraps around.
        return (id.hashCode() + 17) * 31 + type.hashCode();
    }
    
    @Override
    public int compareTo(Item other) {
        // Orders first by type and then by id within a type, so only items that are equal under
        // equals compare as 0.
        if (other.getType().equals(this.getType())) {
            return this.getId().compareTo(other.getId());
        }
        else {
            return this.getType().compareTo(other.getType());
        }
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getPrice() {
        return this.price;
    }

    @Override
    public Long getPriceAmountMicros() {
        return this.priceAmountMicros;
    }

    @Override
    public String getPriceCurrencyCode() {
        return this.priceCurrencyCode;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public ItemType getType() {
        return this.type;
    }
    
    @Override
    public void parseXml(final XmlPullParser parser, final String ns) throws Exception {
        this.id = parser.getAttributeValue(ns, "id");
        // ItemType.valueOf throws if the type attribute is missing or names no constant, so the
        // parse fails here.
        this.type = ItemType.valueOf(parser.getAttributeValue(ns, "type"));
        this.price = parser.getAttributeValue(ns, "price");
        this.title = parser.getAttributeValue(ns, "title");
        this.description = parser.getAttributeValue(ns, "description");
        final String pam = parser.getAttributeValue(ns, "priceAmountMicros");
        // A missing or non-numeric priceAmountMicros falls back to 0 rather than failing the
        // parse.
        try {
            this.priceAmountMicros = Long.valueOf(pam);
        }
        catch(Exception ex) {
            this.priceAmountMicros = 0L;
        }
        this.priceCurrencyCode = parser.getAttributeValue(ns, "priceCurrencyCode");
    }
    
    @Override
    public void validateXml() {
        if (null == this.id || this.id.length() < 1) {
            throw new IllegalArgumentException("Item Id cannot be null or empty!!");
        }
        
        if (null == this.type) {
            throw new IllegalArgumentException("Item (id: " + this.id + ") cannot have a null ItemType!!");
        }
    }

    @Override
    public String xmlTagName() {
        return "item";
    }
    
    @Override
    public String toString() {
        return "Item [id=" + id + ", type=" + type + ", price=" + price
                + ", title=" + title + ", description=" + description
                + ", priceAmountMicros=" + priceAmountMicros
                + ", priceCurrencyCode=" + priceCurrencyCode + "]";
    }
    
}
