package com.solsalor.client.gms;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What the device tells about its Google Play services package.
 */
public class GooglePlayServicesFacade {

	private static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";

	private final Context context;

	public GooglePlayServicesFacade(Context context) {
		this.context = context;
	}

	/**
	 * The version code of the installed Google Play services package.
	 */
	public int getVersion() throws GooglePlayServicesNotAvailableException {
		try {
			return context.getPackageManager().getPackageInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new GooglePlayServicesNotAvailableException(e);
		}
	}
}
