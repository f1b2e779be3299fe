/*
 * A failure to read or persist the memory, wrapping its cause.
 */
package com.solsalor.shared.core;

public class PersistenceException extends Exception {

	private static final long serialVersionUID = 1L;

	public PersistenceException(String message, Throwable cause) {
		super(message, cause);
	}
}
