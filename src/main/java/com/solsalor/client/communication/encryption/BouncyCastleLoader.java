package com.solsalor.client.communication.encryption;

import android.content.Context;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.Provider;

/**
 * Supplies the bundled Bouncy Castle provider. It is handed to its users directly rather than
 * registered, so the platform's own "BC" provider is left alone.
 */
public final class BouncyCastleLoader {

	private BouncyCastleLoader() {
	}

	public static Provider loadProvider(Context context) {
		return new BouncyCastleProvider();
	}
}
