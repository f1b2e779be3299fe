/*
 * Hands the device info it was built with to each subject implementing IDeviceInfoAware; other
 * subjects are skipped.
 */
package com.solsalor.shared.core;

import com.solsalor.shared.DependencyInjector;

public class DeviceInfoInjector implements DependencyInjector {

	private final IDeviceInfo deviceInfo;

	public DeviceInfoInjector(IDeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	@Override
	public void accept(Object subject) {
		if (subject instanceof IDeviceInfoAware) {
			((IDeviceInfoAware) subject).acceptDeviceInfo(deviceInfo);
		}
	}
}
