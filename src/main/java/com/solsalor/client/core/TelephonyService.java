package com.solsalor.client.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.solsalor.shared.core.TelephonyInfo;

/**
 * Reads the IMEI and the SIM operator from the TelephonyManager, at each call.
 */
public class TelephonyService implements ITelephonyService {

	private final Context context;

	public TelephonyService(Context context) {
		this.context = context;
	}

	/**
	 * Null without READ_PHONE_STATE, without telephony, or when the system refuses it.
	 */
	@Override
	public String getImei() {
		if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return null;
		}
		TelephonyManager telephonyManager = getTelephonyManager();
		if (telephonyManager == null) {
			return null;
		}
		try {
			return telephonyManager.getDeviceId();
		} catch (SecurityException e) {
			return null;
		}
	}

	/**
	 * The SIM operator "MCCMNC" split after its three MCC digits; both null without a SIM operator.
	 */
	@Override
	public TelephonyInfo getTelephonyInfo() {
		TelephonyManager telephonyManager = getTelephonyManager();
		String simOperator = telephonyManager == null ? null : telephonyManager.getSimOperator();
		if (simOperator == null || simOperator.length() < 3) {
			return new TelephonyInfo(null, null);
		}
		String mnc = simOperator.length() > 3 ? simOperator.substring(3) : null;
		return new TelephonyInfo(simOperator.substring(0, 3), mnc);
	}

	private TelephonyManager getTelephonyManager() {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
