/*
 * Wraps an Item and adds catalogue data: an internal id, currency, price in micros, price currency
 * code, provider and a map of properties. Id, type, price, title and description are forwarded to
 * the wrapped item, while price micros and currency code come from this object's own fields, not
 * from the wrapped item.
 */
package com.solsalor.sdk.billing;

import java.util.Map;

public class CompleteItem implements Item {

	private final Item item;
	private final String internalItemId;
	private final String currency;
	private final Long priceAmountMicros;
	private final String priceCurrencyCode;
	private final String provider;
	private final Map<String, String> properties;

	/**
	 * The priceInMicros argument is stored as priceAmountMicros. No argument is checked for null,
	 * and the properties map is kept as the same reference the caller passed in.
	 */
	public CompleteItem(Item item, String internalItemId, String currency, Long priceInMicros, String priceCurrencyCode,
	        String provider, Map<String, String> properties) {
		this.item = item;
		this.internalItemId = internalItemId;
		this.currency = currency;
		this.priceAmountMicros = priceInMicros;
		this.priceCurrencyCode = priceCurrencyCode;
		this.provider = provider;
		this.properties = properties;
	}

	public Item getItem() {
		return item;
	}

	/*
	 * (non-Javadoc)
	 * @see com.solsalor.sdk.billing.Item#getId()
	 */
	@Override
	public String getId() {
		// Dereferences item directly, so a null wrapped item throws NullPointerException here,
		// whereas getExternalItemId returns null in that case.
		return item.getId();
	}

	public String getInternalItemId() {
		return internalItemId;
	}

	public String getExternalItemId() {
		return item != null ? item.getId() : null;
	}
	
	public String getCurrency() {
		return currency;
	}

	public String getProvider() {
		return provider;
	}
	
	public Map<String, String> getProperties() {
		return properties;
	}

	/*
	 * (non-Javadoc)
	 * @see com.solsalor.sdk.billing.Item#getType()
	 */
	@Override
	public ItemType getType() {
		return item.getType();
	}

	/*
	 * (non-Javadoc)
	 * @see com.solsalor.sdk.billing.Item#getPrice()
	 */
	@Override
	public String getPrice() {
		return item.getPrice();
	}

	/*
	 * (non-Javadoc)
	 * @see com.solsalor.sdk.billing.Item#getTitle()
	 */
	@Override
	public String getTitle() {
		return item.getTitle();
	}

	/*
	 * (non-Javadoc)
	 * @see com.solsalor.sdk.billing.Item#getDescription()
	 */
	@Override
	public String getDescription() {
		return item.getDescription();
	}

	/* (non-Javadoc)
	 * @see com.solsalor.sdk.billing.Item#getPriceAmountMicros()
	 */
	@Override
	public Long getPriceAmountMicros() {
		// Comes from the constructor argument, not from the wrapped item's own
		// getPriceAmountMicros.
		return priceAmountMicros;
	}

	/* (non-Javadoc)
	 * @see com.solsalor.sdk.billing.Item#getPriceCurrencyCode()
	 */
	@Override
	public String getPriceCurrencyCode() {
		return priceCurrencyCode;
	}

	@Override
	public String toString() {
		// The properties map is not included in this text.
		return "CompleteItem [item=" + item + ", internalItemId=" + internalItemId + ", currency=" + currency
		        + ", priceAmountMicros=" + priceAmountMicros + ", priceCurrencyCode=" + priceCurrencyCode
                + ", provider=" + provider + "]";
	}
	
}
