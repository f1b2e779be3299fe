package com.solsalor.sdk.billing;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DataFilterService implements IDataFilterService {

    /**
     * Never returns null. Null data yields a new empty map. Empty data, or null or empty keys,
     * return originalData itself, so every entry is kept.
     */
    @Override
    public <T> Map<String, T> filter(Map<String, T> originalData, Set<String> filterKeys) {
        Map<String, T> outputData = originalData;
        if (originalData == null) {
            // return an empty map, as we cannot break the contract of this method, which is not returning null
            Log.d(getClass().getSimpleName(), "Nothing to filter (NULL data!)");
            outputData = new HashMap<String, T>();
        } else if (originalData.isEmpty() || filterKeys == null || filterKeys.isEmpty()) {
            // nothing to filter
            Log.d(getClass().getSimpleName(), "Nothing to filter (empty data and/or empty filter ids!)");
        } else { // we have both data and filter keys here
            outputData = filterValidData(originalData, filterKeys);
        }
        return outputData;
    }

    /**
     * @param originalData - the original, unfiltered data
     * @param filterKeys - the list of keys to retain using the filter
     * @return a filtered collection original, containing only the keys given in filterKeys
     */
    private <T> Map<String, T> filterValidData(Map<String, T> originalData, Set<String> filterKeys) {
        // Always a new map. Keys that are absent or mapped to null are dropped. Example: data
        // {a=1, b=2} with keys {b, c} gives {b=2}.
        Map<String, T> outputData = new HashMap<String, T>();
        // apply the filter criteria on the data
        Log.d(getClass().getSimpleName(), "Filtering: " + originalData.keySet() + "\n" +
                "... using filter ids: " + filterKeys);
        for (String filterId : filterKeys) {
            T dataElement = originalData.get(filterId);
            if (dataElement != null) {
                outputData.put(filterId, dataElement);
            }
        }
        return outputData;
    }

}
