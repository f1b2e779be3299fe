package com.solsalor.client.core;

import com.solsalor.shared.DependencyInjector;
import com.solsalor.shared.core.IDeviceInfo;
import com.solsalor.shared.core.INetworkAware;

/**
 * Hands INetworkAware subjects the network state as it is when they are injected.
 */
public class NetworkStatusInjector implements DependencyInjector {

	private final IDeviceInfo deviceInfo;

	public NetworkStatusInjector(IDeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	@Override
	public void accept(Object subject) {
		if (subject instanceof INetworkAware) {
			((INetworkAware) subject).acceptNetworkState(deviceInfo.getNetworkState());
		}
	}
}
