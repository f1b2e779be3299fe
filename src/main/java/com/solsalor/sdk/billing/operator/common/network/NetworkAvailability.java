/*
 * A single check for network reachability, implemented by DeviceNetworkAvailability.
 */
package com.solsalor.sdk.billing.operator.common.network;

public interface NetworkAvailability {

    public boolean isAvailable();
    
}
