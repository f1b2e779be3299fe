/*
 * An unchecked exception carrying only a message, for billing failures.
 */
package com.solsalor.sdk.billing;

public class BillingException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BillingException(String message) {
		super(message);
	}
}
