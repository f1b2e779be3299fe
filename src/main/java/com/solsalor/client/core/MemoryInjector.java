package com.solsalor.client.core;

import com.solsalor.shared.DependencyInjector;
import com.solsalor.shared.core.IMemoryAware;

/**
 * Hands IMemoryAware subjects the client's memory, fetched from the context only when needed.
 */
public class MemoryInjector implements DependencyInjector {

	private final IClientContext clientContext;

	public MemoryInjector(IClientContext clientContext) {
		this.clientContext = clientContext;
	}

	@Override
	public void accept(Object subject) {
		if (subject instanceof IMemoryAware) {
			((IMemoryAware) subject).acceptMemory(clientContext.getMemory());
		}
	}
}
