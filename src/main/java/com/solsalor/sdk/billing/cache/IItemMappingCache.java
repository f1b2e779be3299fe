/*
 * Translates item ids between developer ids and per-sdk ids, using a mapping that is loaded
 * through populateCache.
 */
package com.solsalor.sdk.billing.cache;

import java.util.List;
import java.util.Map;

public interface IItemMappingCache {
	List<String> mapDevItemIds(List<String> devItemIds, String sdk);

	String mapDevItemId(String devItemId, String sdk);

	String mapSdkItemId(String sdkItemId, String sdk);

	void populateCache(Map<String, Map<String, String>> sdkItems);
}
