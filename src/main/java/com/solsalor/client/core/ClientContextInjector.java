/*
 * A dependency injector that passes the one client context it was built with to each subject
 * implementing IClientContextAware, and leaves every other subject untouched.
 */
package com.solsalor.client.core;

import com.solsalor.shared.DependencyInjector;

public class ClientContextInjector implements DependencyInjector {

	private final IClientContext clientContext;

	public ClientContextInjector(IClientContext clientContext) {
		this.clientContext = clientContext;
	}

	@Override
	public void accept(Object subject) {
		if (subject instanceof IClientContextAware) {
			((IClientContextAware) subject).acceptClientContext(clientContext);
		}
	}
}
