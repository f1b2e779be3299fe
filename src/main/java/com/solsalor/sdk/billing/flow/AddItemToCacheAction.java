package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Carries one item for the item cache. Fields have no names in the stream, so encode and decode
 * must keep exactly the same order.
 */
public class AddItemToCacheAction extends BaseAction {

	private String externalItemId;
	/**
	 * The server's internal item id, as a decimal string.
	 */
	private String itemId;
	/**
	 * An ItemType name.
	 */
	private String itemType;
	private String price;
	private String title;
	private String description;
	private Long priceAmountMicros;
	private String currency;
	private String provider;
	private Map<String, String> properties = new HashMap<String, String>();

	/**
	 * Leaves the fields unset so that decode can fill them in.
	 */
	public AddItemToCacheAction() {

	}

	public AddItemToCacheAction(String externalItemId, String itemId, String itemType,
			String price, String title, String description, Long priceAmountMicros,
			String currency, String provider, Map<String, String> properties) {
		this.externalItemId = externalItemId;
		this.itemId = itemId;
		this.itemType = itemType;
		this.price = price;
		this.title = title;
		this.description = description;
		this.priceAmountMicros = priceAmountMicros;
		this.currency = currency;
		this.provider = provider;
		this.properties = properties;
	}

	@Override
	public void encode(DataOutputStream dos) throws IOException {
		// Strings and the micros carry a presence flag. The properties travel as their count and
		// key/value pairs; a null map travels as an empty one.
		writeString(dos, this.externalItemId);
		writeString(dos, this.itemId);
		writeString(dos, this.itemType);
		writeString(dos, this.price);
		writeString(dos, this.title);
		writeString(dos, this.description);
		dos.writeBoolean(this.priceAmountMicros != null);
		if (this.priceAmountMicros != null) {
			dos.writeLong(this.priceAmountMicros);
		}
		writeString(dos, this.currency);
		writeString(dos, this.provider);
		writeStringMap(dos, this.properties);
	}

	@Override
	public void decode(DataInputStream dis) throws IOException {
		this.externalItemId = readString(dis);
		this.itemId = readString(dis);
		this.itemType = readString(dis);
		this.price = readString(dis);
		this.title = readString(dis);
		this.description = readString(dis);
		this.priceAmountMicros = dis.readBoolean() ? Long.valueOf(dis.readLong()) : null;
		this.currency = readString(dis);
		this.provider = readString(dis);
		this.properties = readStringMap(dis);
	}

	@Override
	public Integer getId() {
		return IId.ACTION_ADD_ITEM_TO_CACHE;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		return ProductVersion.V_3_3_3;
	}

	public String getExternalItemId() {
		return externalItemId;
	}

	public String getItemId() {
		return itemId;
	}

	public String getItemType() {
		return itemType;
	}

	public String getPrice() {
		return price;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public Long getPriceAmountMicros() {
		return priceAmountMicros;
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
}
