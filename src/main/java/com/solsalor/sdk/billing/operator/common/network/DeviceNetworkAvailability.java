/*
 * Reports whether the device has a network connection by reading the network state from a
 * DeviceInfo that is built once from the given Context.
 */
package com.solsalor.sdk.billing.operator.common.network;

import android.content.Context;

import com.solsalor.client.core.DeviceInfo;
import com.solsalor.shared.core.IDeviceInfo;
import com.solsalor.shared.core.INetworkAware;

public class DeviceNetworkAvailability implements NetworkAvailability {

    private IDeviceInfo deviceInfo;

    public DeviceNetworkAvailability(Context context) {
        deviceInfo = new DeviceInfo(context, null);
    }
    
    @Override
    public boolean isAvailable() {
        INetworkAware.NetworkState state = deviceInfo.getNetworkState();
        boolean isAvailable = false;
        // Only MOBILE, WIFI and OTHER count as available; every other state falls through and
        // leaves the result false.
        switch (state) {
        case MOBILE:
        case WIFI:
        case OTHER: {
            isAvailable = true;
            break;
        }
        }
        return isAvailable;
    }

}
