package com.solsalor.shared.core;

/**
 * Mobile country and network code of the SIM's operator; either may be null.
 */
public class TelephonyInfo {

	private final String mcc;
	private final String mnc;

	public TelephonyInfo(String mcc, String mnc) {
		this.mcc = mcc;
		this.mnc = mnc;
	}

	public String getMcc() {
		return mcc;
	}

	public String getMnc() {
		return mnc;
	}
}
