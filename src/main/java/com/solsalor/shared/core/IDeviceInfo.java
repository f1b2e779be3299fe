package com.solsalor.shared.core;

public interface IDeviceInfo {

	/**
	 * Stable across starts: it is part of the key of the memory file.
	 */
	String getUniqueDeviceId();

	String getLocaleLanguageCode();

	/**
	 * Never null.
	 */
	INetworkAware.NetworkState getNetworkState();
}
