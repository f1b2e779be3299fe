/*
 * Checked exception declared by ServiceLoader.load and loadAll; carries only a message.
 */
package com.solsalor.client.spi;

public class ServiceLoadingException extends Exception {

	private static final long serialVersionUID = 1L;

	public ServiceLoadingException(String message) {
		super(message);
	}
}
