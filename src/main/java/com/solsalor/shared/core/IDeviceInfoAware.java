/*
 * Receives the device info, as DeviceInfoInjector hands it over.
 */
package com.solsalor.shared.core;

public interface IDeviceInfoAware {

	void acceptDeviceInfo(IDeviceInfo deviceInfo);
}
