package com.solsalor.client;

import com.ea.gp.pvz2_flexion.BuildConfig;

/**
 * Debug-only behaviour is switched on by the build's DEBUG flag.
 */
public final class DebugMode {

	private DebugMode() {
	}

	public static boolean isOn() {
		return BuildConfig.DEBUG;
	}
}
