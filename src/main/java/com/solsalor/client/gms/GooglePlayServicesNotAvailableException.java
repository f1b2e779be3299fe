package com.solsalor.client.gms;

/**
 * Google Play services are not installed on the device.
 */
public class GooglePlayServicesNotAvailableException extends Exception {

	private static final long serialVersionUID = 1L;

	public GooglePlayServicesNotAvailableException(Throwable cause) {
		super("Google Play services are not available", cause);
	}
}
