/*
 * Receives the network state: mobile, Wi-Fi, other or none.
 */
package com.solsalor.shared.core;

public interface INetworkAware {

	enum NetworkState {
		MOBILE, WIFI, OTHER, NONE
	}

	void acceptNetworkState(NetworkState networkState);
}
