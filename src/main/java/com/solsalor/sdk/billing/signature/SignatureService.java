package com.solsalor.sdk.billing.signature;

/**
 * Signs purchase data for the game, when signing is switched on.
 */
public interface SignatureService {

	boolean isSwitchedOn();

	void initialise();

	String sign(String data);
}
