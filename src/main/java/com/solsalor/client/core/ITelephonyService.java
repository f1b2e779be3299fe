package com.solsalor.client.core;

import com.solsalor.shared.core.TelephonyInfo;

public interface ITelephonyService {

	/**
	 * Null when the device has none or does not tell.
	 */
	String getImei();

	TelephonyInfo getTelephonyInfo();
}
