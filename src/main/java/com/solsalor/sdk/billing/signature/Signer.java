package com.solsalor.sdk.billing.signature;

public interface Signer {

	/**
	 * Signs the data using the provided private key.
	 * 
	 * @param privateKey the private key to be used for signing Base64 encoded
	 * @param data the content to be signed
	 * @return the signature in Base64 encoding
	 */
	public abstract String sign(String privateKey, String data);
}
