/*
 * Tracks which sdks are registered as available and which of them are active.
 */
package com.solsalor.sdk.billing.cache;

import java.util.Set;

public interface ISDKAvailabilityCache {

	void registerAvailableSdk(String sdkId);

	void updateActiveSdks(Set<String> activeSdks);

	boolean isSdkActive(String sdkId);

	Set<String> getActiveSdks();
	
}
