package com.solsalor.sdk.billing.cache;

import android.util.Log;

import com.solsalor.client.flow.IActionExecutorService;
import com.solsalor.sdk.billing.flow.GetItemMappingCacheAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * sdkItems maps a developer item id to a map of SDK id to SDK item id. It is loaded lazily on
 * first use.
 */
public class ItemMappingCache implements IItemMappingCache {

	private Map<String, Map<String, String>> sdkItems;
	
	private final IActionExecutorService flowManager;
	private final ISDKAvailabilityCache sdkAvailability;

	public ItemMappingCache(IActionExecutorService flowManager, ISDKAvailabilityCache sdkAvailability) {
		this.flowManager = flowManager;
		this.sdkAvailability = sdkAvailability;
	}

	@Override
	public synchronized List<String> mapDevItemIds(List<String> devItemIds, String sdkId) {
		populateIfFirstCall();

		final List<String> ids;
		// A null or empty list asks for every item id the SDK has a mapping for.
		if (devItemIds != null && !devItemIds.isEmpty()) {
			ids = new ArrayList<String>(devItemIds.size());
			for (String id : devItemIds) {
				ids.add(mapDevItemId(id, sdkId));
			}
		} else {
			ids = allItemsForSdk(sdkId);
		}
		return ids;
	}

	private List<String> allItemsForSdk(String sdkId) {
		List<String> ids = new ArrayList<String>();
		for (Map<String, String> map : sdkItems.values()) {
			if (map.containsKey(sdkId)) {
				ids.add(map.get(sdkId));
			}
		}
		return ids;
	}

	/**
	 * Converts developer item id to a sdk particular item id, if possible.
	 * 
	 * @param devItemId
	 *            A developer item id.
	 * @param sdkId
	 *            An id of the sdk used.
	 * @return business id of the item for the particular sdk, or devId if no
	 *         mapping found
	 */
	@Override
	public synchronized String mapDevItemId(String devItemId, String sdkId) {
		// Example: with {"gold" -> {"a" -> "g1"}}, mapping "gold" for "a" gives "g1", and for "b"
		// gives "gold" unchanged.
		if (devItemId == null) {
			throw new IllegalArgumentException("No developer item id provided!");
		}
		populateIfFirstCall();

		String ret = devItemId;
		Map<String, String> onlineIds = sdkItems.get(devItemId);
		if (onlineIds != null) {
			String onlineId = onlineIds.get(sdkId);
			if (onlineId != null) {
				ret = onlineId;
			}
		}
		return ret;
	}

	/**
	 * Converts sdk item id to developer id.
	 * 
	 * @param sdkItemId
	 *            A provider item id.
	 * @param sdkId
	 *            the sdk identifier.
	 * @return developer id of the item, or sdkItemId if no mapping found
	 */
	@Override
	public synchronized String mapSdkItemId(String sdkItemId, String sdkId) {
		// Reverse lookup by linear scan. The first entry whose id for sdkId matches wins, and with
		// no match sdkItemId comes back unchanged.
		if (sdkItemId == null) {
			throw new IllegalArgumentException("No provider item id provided!");
		}
		populateIfFirstCall();

		String ret = sdkItemId;
		Set<Map.Entry<String, Map<String, String>>> data = this.sdkItems.entrySet();
		for (final Map.Entry<String, Map<String, String>> entry : data) {
			Map<String, String> sdkItemIds = entry.getValue();
			if (sdkItemIds == null) {
				continue;
			}
			final String anId = sdkItemIds.get(sdkId);
			if (sdkItemId.equals(anId)) {
				ret = entry.getKey();
				break;
			}
		}
		return ret;
	}

	/**
	 * Fetches the mapping only while sdkItems is null. A failed fetch is logged, not thrown.
	 */
	private void populateIfFirstCall() {
		if (this.sdkItems == null) {
			try {
				GetItemMappingCacheAction action = new GetItemMappingCacheAction();
				action.activeSdks = sdkAvailability.getActiveSdks();
				flowManager.execute(action);
			} catch (com.solsalor.shared.Error e) {
				Log.w(getClass().getSimpleName(), "Could not retrieve sdk item mapping!");
			}
		}
		// Avoids looping on every call in case of error
		if (sdkItems == null) {
			// After this point sdkItems is never null, so later calls never retry the fetch.
			this.sdkItems = Collections.emptyMap();
		}
	}
	
	@Override
	public void populateCache(Map<String,Map<String,String>> sdkItems) {
		// A null argument becomes an empty map, which keeps the lookups above free of null checks.
		if(sdkItems == null) {
			this.sdkItems = Collections.emptyMap();
		} else {
			this.sdkItems = sdkItems;
		}
	}
}
