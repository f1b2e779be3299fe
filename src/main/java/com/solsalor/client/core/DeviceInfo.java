/*
 * Answers the IDeviceInfo queries from an Android Context. The unique id is worked out once,
 * hashed and cached on the instance under its lock. The locale language and the network state are
 * read fresh on every call, so they follow changes made while the app runs.
 */
package com.solsalor.client.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.solsalor.shared.core.IDeviceInfo;
import com.solsalor.shared.core.INetworkAware;
import com.solsalor.util.StringUtil;

import java.util.UUID;

/**
 * Device identity, locale and network state of the Android device.
 */
public class DeviceInfo implements IDeviceInfo {

	private static final String PREFERENCES_NAME = "flexion-device";
	private static final String PREFERENCE_INSTALLATION_ID = "installationId";

	private final Context context;
	private final String imei;

	/**
	 * Null until the first getUniqueDeviceId call fills it; that method is synchronized, so
	 * concurrent first calls compute it only once.
	 */
	private String uniqueDeviceId;

	/**
	 * @param imei may be null
	 */
	public DeviceInfo(Context context, String imei) {
		this.context = context;
		this.imei = imei;
	}

	/**
	 * The SHA-1 (hex) of ANDROID_ID, or of the IMEI when there is none, or else of an id generated
	 * once and kept in the app's preferences.
	 */
	@Override
	public synchronized String getUniqueDeviceId() {
		if (uniqueDeviceId == null) {
			String source = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (StringUtil.isEmpty(source)) {
				// An empty IMEI counts as missing, just like null, and then the stored
				// installation id is used.
				source = StringUtil.isEmpty(imei) ? getInstallationId() : imei;
			}
			// Only the chosen source is hashed, so a new instance can yield a different id if, for
			// example, ANDROID_ID was empty before and is present now.
			uniqueDeviceId = StringUtil.byteArrayToHexString(StringUtil.getSha1Bytes(source));
		}
		return uniqueDeviceId;
	}

	private String getInstallationId() {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		String installationId = preferences.getString(PREFERENCE_INSTALLATION_ID, null);
		if (installationId == null) {
			installationId = UUID.randomUUID().toString();
			// commit writes synchronously, so later calls and later runs read this same UUID back
			// instead of making a new one.
			preferences.edit().putString(PREFERENCE_INSTALLATION_ID, installationId).commit();
		}
		return installationId;
	}

	@Override
	public String getLocaleLanguageCode() {
		return context.getResources().getConfiguration().locale.getLanguage();
	}

	@Override
	public INetworkAware.NetworkState getNetworkState() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity manager and no active network both end up as NONE.
		NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
		if (networkInfo == null || !networkInfo.isConnected()) {
			return INetworkAware.NetworkState.NONE;
		}
		// The five mobile connection types all map to MOBILE; any other connected type, such as
		// Ethernet, is OTHER.
		switch (networkInfo.getType()) {
		case ConnectivityManager.TYPE_WIFI:
			return INetworkAware.NetworkState.WIFI;
		case ConnectivityManager.TYPE_MOBILE:
		case ConnectivityManager.TYPE_MOBILE_DUN:
		case ConnectivityManager.TYPE_MOBILE_HIPRI:
		case ConnectivityManager.TYPE_MOBILE_MMS:
		case ConnectivityManager.TYPE_MOBILE_SUPL:
			return INetworkAware.NetworkState.MOBILE;
		default:
			return INetworkAware.NetworkState.OTHER;
		}
	}
}
