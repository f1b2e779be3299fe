package com.solsalor.client.core;

import android.content.Context;

/**
 * Access to the app's package; nothing asks it for anything yet.
 */
public class PackageService {

	private final Context context;

	public PackageService(Context context) {
		this.context = context;
	}
}
