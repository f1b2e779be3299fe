package com.solsalor.sdk.clientupdate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.solsalor.client.core.IClientContext;
import com.solsalor.client.sunshine.module.InitParamsProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the installed version of the app ("versionCode", "versionName"), so the server can tell
 * whether an update is due.
 */
public class ClientUpdateInitParamsProvider implements InitParamsProvider {

	static final String VERSION_CODE = "versionCode";
	static final String VERSION_NAME = "versionName";

	@Override
	public Map<String, String> getInitParams(final IClientContext clientContext) {
		final Map<String, String> params = new HashMap<>();
		final Context context = clientContext.getAppContext();
		try {
			final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			params.put(VERSION_CODE, String.valueOf(info.versionCode));
			params.put(VERSION_NAME, info.versionName);
		} catch (final PackageManager.NameNotFoundException e) {
			// the app's own package is always installed
		}
		return params;
	}
}
