/*
 * Caches billing items and purchases per ItemType in memory and refreshes them from a server once
 * an expiry time has passed. getItems and getPurchases first call updateCacheIfExpired. That
 * method swaps in an empty map, runs an UpdateCacheAction through the client context's executor
 * and then sets a new expiry time. If the action throws, the previous map is restored with its
 * items cleared and its purchases kept. addItem and addPurchase fill whichever map is current, and
 * every public method is synchronized on the instance, so these steps run one thread at a time.
 */
package com.solsalor.sdk.billing.cache;

import android.util.Log;

import com.solsalor.client.analytics.event.OfflineConsumeEvent;
import com.solsalor.client.core.IClientContext;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.flow.GetPurchaseFromTicketAction;
import com.solsalor.sdk.billing.flow.UpdateCacheAction;
import com.solsalor.shared.IId;
import com.solsalor.shared.core.type.IntegerValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SDKCache implements ISDKCache{
	
	/**
	 * Timeout handed to UpdateCacheAction when a purchase lookup forces a refresh; ordinary reads
	 * pass 0 instead.
	 */
	private static final int GET_PURCHASE_TIMEOUT_SECS = 15;

	/**
	 * Fallback lifetime in seconds when memory holds no INT_VALUE_BILLING_SUPPORTED_EXPIRATION
	 * value; 10 puts the expiry 10000 ms after a successful refresh.
	 */
	private static final int DEFAULT_TIMEOUT_SECS = 10;

	private final IClientContext clientContext;
	
	/**
	 * Absolute wall-clock time in ms after which reads refresh; it starts at 0, so the first read
	 * always triggers a server update.
	 */
	private long expiryTimeInMilliSec;
	/**
	 * Not final because updateCacheIfExpired and restorePurchasesOnly replace the whole map rather
	 * than clearing it.
	 */
	private Map<ItemType, CacheData> allCacheData = new HashMap<ItemType, CacheData>();
	
	public SDKCache(final IClientContext clientContext) {
		this.clientContext = clientContext;
	}
	
	@Override
	public synchronized void invalidate() {
		// Zero lies before any current time, so hasExpired turns true and the next read refreshes;
		// the data itself stays until that refresh swaps it out.
		expiryTimeInMilliSec = 0;
		log("cache INVALIDATED!");
	}
	
	@Override
	public synchronized Map<String, Item> getItems(final ItemType itemType) {
		final CacheData cacheData = getLatestCacheData(itemType);
		log("getItems(" + itemType + ")", cacheData);
		// Returns the cached map itself, not a copy, so callers see later changes; a type with no
		// entry yields an immutable empty map.
		return cacheData != null ? cacheData.items : Collections.<String, Item>emptyMap();
	}
	
	@Override
	public synchronized Map<String, Purchase> getPurchases(final ItemType itemType) {
		final CacheData cacheData = getLatestCacheData(itemType);
		log("getPurchases(" + itemType + ")", cacheData);
		return cacheData != null ? cacheData.purchases : Collections.<String, Purchase>emptyMap();
	}
	
	@Override
	public synchronized void addItem(final Item item) {
		final ItemType itemType = item.getType();
		// Creates the per-type bucket lazily; items are keyed by id, so an item whose id already
		// exists in the same type replaces the old one.
		CacheData cacheData = allCacheData.get(itemType);
		if (cacheData == null) {
			cacheData = new CacheData();
			allCacheData.put(itemType, cacheData);
		}
		cacheData.items.put(item.getId(), item);
		log("Added item: " + item.getId());
	}
	
	@Override
	public synchronized void addPurchase(final Purchase purchase) {
		final ItemType itemType = purchase.getItemType();
		CacheData cacheData = allCacheData.get(itemType);
		if (cacheData == null) {
			cacheData = new CacheData();
			allCacheData.put(itemType, cacheData);
		}
		// Purchases are keyed by item id, so a later purchase for the same item overwrites the
		// earlier one.
		cacheData.purchases.put(purchase.getItemId(), purchase);
		log("Added purchase: " + purchase.getToken() + " (for item: " + purchase.getItemId() + ")");
	}
	
	@Override
	public synchronized boolean consumePurchaseInCache(final String purchaseToken) {
		boolean result = false;
		// Searches the current data without refreshing, so a purchase that only an overdue refresh
		// would bring in is not found here.
		final Purchase purchase = findPurchaseFromToken(purchaseToken);
		if (purchase != null) {
			final ItemType itemType = purchase.getItemType();
			final String itemId = purchase.getItemId();
			// The bucket exists because findPurchaseFromToken just found the purchase in it.
			allCacheData.get(itemType).purchases.remove(itemId);
			log("Consumed purchase for token " + purchaseToken + " in cache!");
			clientContext.getAnalytics().log(new OfflineConsumeEvent(itemType.name(), itemId, purchaseToken, true));
			result = true;
		} else {
			Log.e(this.getClass().getSimpleName(), "Failed to consume purchase for token " + purchaseToken + " in cache!");
			clientContext.getAnalytics().log(new OfflineConsumeEvent("", "", purchaseToken, false));
		}
		return result;
	}
	
	@Override
	public synchronized Purchase getPurchaseFromServer(final String itemId, final ItemType itemType) {
		//need to update from server to check if purchase object now exist for this item
		invalidate();
		
		//forced update cache for purchase
		updateCacheIfExpired(GET_PURCHASE_TIMEOUT_SECS);
		// Reads the map directly because the refresh just ran; if that refresh failed, this is the
		// restored map with purchases but no items.
		final CacheData cacheData = allCacheData.get(itemType);
		return cacheData != null ? cacheData.purchases.get(itemId) : null;
	}
	
	@Override
	public synchronized Purchase getPurchaseForTicketFromServer(final String itemId, final ItemType itemType, final int purchaseTicketId) {
		//need to check if purchase object now exist for this item
		Purchase purchase = getPurchaseFromServer(itemId, itemType);
		
		// Order is forced refresh, then on a miss a ticket action, then a second forced refresh;
		// each refresh invalidates first, so both attempt a server update.
		if (purchase == null) {
			//we contact the server for doing a get from ticket action
			GetPurchaseFromTicketAction action = new GetPurchaseFromTicketAction();
			action.inAppItemTicketId = purchaseTicketId;
			try {
				clientContext.getActionExecutorService().execute(action);
			} catch (com.solsalor.shared.Error error) {
				Log.d(this.getClass().getSimpleName(), "failed to contact server", error);
				
				// A failed ticket action ends the lookup with null and skips the second refresh.
				return null;
			}
			
			//if the action succeeded, the purchase can now be fetched from the server
			purchase = getPurchaseFromServer(itemId, itemType);
		}
		
		return purchase;
	}
	
	@Override
	public synchronized Purchase findPurchaseFromToken(final String purchaseToken) {
		// Linear scan over every type and purchase; the first token match wins, and with no match
		// null is returned.
		for (ItemType itemType : allCacheData.keySet()) {
			final CacheData cacheData = allCacheData.get(itemType);
			for (Purchase purchase : cacheData.purchases.values()) {
				if (purchase.getToken().equals(purchaseToken)) {
					return purchase;
				}
			}
		}
		
		return null;
	}

	private CacheData getLatestCacheData(final ItemType itemType) {
		updateCacheIfExpired();
		return allCacheData.get(itemType);
	}
	
	private boolean hasExpired() {
		// Strict comparison: at exactly the expiry millisecond the data still counts as fresh.
		return expiryTimeInMilliSec < System.currentTimeMillis();
	}
	
	private void updateCacheIfExpired() {
		updateCacheIfExpired(0);
	}
	
	private void updateCacheIfExpired(final int timeoutInSecs) {
		if (hasExpired()) {
			log("Updating cache from server...");
			final Map<ItemType, CacheData> oldCacheData = allCacheData;
			try {
				// The old map is kept aside so a failure can restore it; the fresh map is
				// installed before execute, so entries added through addItem or addPurchase during
				// the update go into it.
				allCacheData = new HashMap<ItemType, CacheData>();
				final UpdateCacheAction action = new UpdateCacheAction();
				action.setTimeoutInSeconds(timeoutInSecs);
				clientContext.getActionExecutorService().execute(action);
				// Only reached when execute returns without throwing, so after a failure the old
				// expiry stays and the next read tries again.
				refreshExprityTime();
			} catch (com.solsalor.shared.Error error) {
				Log.e(this.getClass().getSimpleName(), "Failed to update cache from server. Restoring old cache for purchases only!", error);
				// Anything added to the new map before the exception is discarded with it.
				restorePurchasesOnly(oldCacheData);
			}
		}
	}
	
	private void refreshExprityTime() {
		final IntegerValue iValue = clientContext.getMemory().getIntegerValue(IId.INT_VALUE_BILLING_SUPPORTED_EXPIRATION);
		// The memory value is in seconds: 30 gives now + 30000 ms.
		expiryTimeInMilliSec = (iValue != null ? iValue.getValue().intValue() : DEFAULT_TIMEOUT_SECS) * 1000 + System.currentTimeMillis();
	}
	
	private void restorePurchasesOnly(final Map<ItemType, CacheData> oldCacheData) {
		//clear old items. we only keep purchases
		for (ItemType itemType : oldCacheData.keySet()) {
			final CacheData cacheData = oldCacheData.get(itemType);
			cacheData.items.clear();
		}
		
		allCacheData = oldCacheData;
		log("restored old cache: " + allCacheData);
	}
	
	private void log(final String msg) {
		Log.d(this.getClass().getSimpleName(), msg);
	}
	
	private void log(final String msg, final CacheData cacheData) {
		Log.d(this.getClass().getSimpleName(), msg);
		CacheData.dumpLog(cacheData);
	}
	
	/**
	 * Per-type bucket whose items and purchases are both keyed by item id.
	 */
	private static class CacheData {
		
		final Map<String, Item> items = new HashMap<String, Item>();
		final Map<String, Purchase> purchases = new HashMap<String, Purchase>();
		
		static void dumpLog(final CacheData cacheData) {
			log("*** SDK CACHE DUMP (Start) ***");
			// A type with no bucket yet logs as empty.
			if (cacheData == null) {
				log("<<< EMPTY >>>");
			} else {
				log("[" + cacheData.items.size() + " CACHED SDK ITEMS ]");
				for (Item item : cacheData.items.values()) {
					log(item.toString());
				}
				
				log("[" + cacheData.purchases.size() + " CACHED SDK PURCHASES ]");
				for (Purchase purchase : cacheData.purchases.values()) {
					log(purchase.toString());
				}
			}
			log("*** SDK CACHE DUMP (End) ***");
		}
		
		private static void log(final String msg) {
			Log.d(CacheData.class.getSimpleName(), msg);
		}
	}
}
