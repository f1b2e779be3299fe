/*
 * Holds one billing item's id, type, display price, title, description, and optional micro-unit
 * price and currency code as an immutable value. The five-argument constructor delegates to the
 * seven-argument one with null for the two price-detail fields. equals and hashCode cover all
 * seven fields, so equal items hash alike and can serve as map keys.
 */
package com.solsalor.sdk.billing.domain;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;

public class SDKItem implements Item {

	private final String id;
	private final ItemType itemType;
	private final String price;
	private final String title;
	private final String description;
	/**
	 * Boxed so it can be null when the short constructor is used; a null still takes part in
	 * equals and hashCode.
	 */
	private final Long priceAmountMicros;
	private final String priceCurrencyCode;

	public SDKItem(final String id, final ItemType itemType, final String price, final String title, final String description) {
		this(id, itemType, price, title, description, null, null);
	}

	public SDKItem(final String id, final ItemType itemType, final String price, final String title, final String description,
			final Long priceAmountMicros, final String priceCurrencyCode) {

		this.id = id;
		this.itemType = itemType;
		this.price = price;
		this.title = title;
		this.description = description;
		this.priceAmountMicros = priceAmountMicros;
		this.priceCurrencyCode = priceCurrencyCode;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public ItemType getType() {
		return itemType;
	}

	@Override
	public String getPrice() {
		return price;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public Long getPriceAmountMicros() {
		return priceAmountMicros;
	}

	@Override
	public String getPriceCurrencyCode() {
		return priceCurrencyCode;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds fields in the order description, id, itemType, price, priceAmountMicros,
		// priceCurrencyCode, title, each step computing 31 * result plus the field's hash, with a
		// null field adding 0.
		result = prime * result + ((description == null) ? 0 : description.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((itemType == null) ? 0 : itemType.hashCode());
		result = prime * result + ((price == null) ? 0 : price.hashCode());
		result = prime * result + ((priceAmountMicros == null) ? 0 : priceAmountMicros.hashCode());
		result = prime * result + ((priceCurrencyCode == null) ? 0 : priceCurrencyCode.hashCode());
		result = prime * result + ((title == null) ? 0 : title.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so an SDKItem never equals a subclass instance or another Item
		// implementation with the same values.
		if (getClass() != obj.getClass())
			return false;
		SDKItem other = (SDKItem) obj;
		if (description == null) {
			if (other.description != null)
				return false;
		} else if (!description.equals(other.description))
			return false;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		// itemType is compared by reference, while the other fields use equals with null matching
		// only null.
		if (itemType != other.itemType)
			return false;
		if (price == null) {
			if (other.price != null)
				return false;
		} else if (!price.equals(other.price))
			return false;
		if (priceAmountMicros == null) {
			if (other.priceAmountMicros != null)
				return false;
		} else if (!priceAmountMicros.equals(other.priceAmountMicros))
			return false;
		if (priceCurrencyCode == null) {
			if (other.priceCurrencyCode != null)
				return false;
		} else if (!priceCurrencyCode.equals(other.priceCurrencyCode))
			return false;
		if (title == null) {
			if (other.title != null)
				return false;
		} else if (!title.equals(other.title))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// SDKCache's dump log prints each cached item through toString, one line per item.
		return this.getClass().getSimpleName() + " [id=" + id + ", itemType=" + itemType + ", price=" + price + ", title=" + title 
				+ ", description=" + description + ", priceAmountMicros=" + priceAmountMicros + ", priceCurrencyCode=" + priceCurrencyCode + "]";
	}
}
