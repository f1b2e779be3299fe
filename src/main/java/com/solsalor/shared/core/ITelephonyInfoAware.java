/*
 * Receives the operator's mobile country and network codes as TelephonyInfo.
 */
package com.solsalor.shared.core;

public interface ITelephonyInfoAware {

	void acceptTelephonyInfo(TelephonyInfo telephonyInfo);
}
