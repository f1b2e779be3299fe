/*
 * Holds items and purchases for each item type, and defines the lookups, server fetches, consume
 * and invalidate operations on them.
 */
package com.solsalor.sdk.billing.cache;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;

import java.util.Map;

public interface ISDKCache {

	Purchase findPurchaseFromToken(String token);

	Map<String, Item> getItems(ItemType itemType);

	Purchase getPurchaseFromServer(String sku, ItemType type);

	Map<String, Purchase> getPurchases(ItemType itemType);
	
	void addItem(Item item);

	void addPurchase(Purchase purchase);

	/**
	 * The purchase is identified by its token, and the boolean result gives the outcome of the
	 * consume.
	 */
	boolean consumePurchaseInCache(String purchaseToken);

	/**
	 * Gets a purchase from the server, matched by developer payload and item type, together with
	 * the purchase response code.
	 */
	Purchase getPurchaseForTicketFromServer(String developerPayload, ItemType type,
			int purchaseResponseCode);

	void invalidate();

}
