package com.solsalor.shared.sunshine.localization;

import com.solsalor.shared.IId;
import com.solsalor.shared.core.IMemory;
import com.solsalor.shared.core.type.TranscodableHashMapValue;
import com.solsalor.shared.flow.TranscodableHashMap;

/**
 * Reads the localization data the client keeps in memory.
 */
public class LocalizationUtil {

	private LocalizationUtil() {
	}

	/**
	 * The image info map stored under MAP_VALUE_SUNSHINE_IMG_HASH_MAP; an empty map when memory
	 * holds none.
	 */
	public static TranscodableHashMap getImageInfoFromMemory(IMemory memory) {
		TranscodableHashMapValue value = memory.getTranscodableHashMapValue(IId.MAP_VALUE_SUNSHINE_IMG_HASH_MAP, null);
		if (value == null || value.getValue() == null) {
			return new TranscodableHashMap();
		}
		return value.getValue();
	}
}
