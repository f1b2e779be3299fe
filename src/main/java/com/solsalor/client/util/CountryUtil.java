package com.solsalor.client.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.solsalor.client.core.IClientContext;
import com.solsalor.util.StringUtil;

import java.util.Locale;

/**
 * The country of the user: that of the SIM, else of the mobile network, else of the locale.
 */
public final class CountryUtil {

	private CountryUtil() {
	}

	/**
	 * The ISO 3166 code in upper case, or null when none of the sources tells.
	 */
	public static String getCountry(IClientContext clientContext) {
		Context context = clientContext.getAppContext();
		String country = null;
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager != null) {
			country = telephonyManager.getSimCountryIso();
			if (StringUtil.isEmpty(country)) {
				country = telephonyManager.getNetworkCountryIso();
			}
		}
		if (StringUtil.isEmpty(country)) {
			country = context.getResources().getConfiguration().locale.getCountry();
		}
		return StringUtil.isEmpty(country) ? null : country.toUpperCase(Locale.US);
	}
}
