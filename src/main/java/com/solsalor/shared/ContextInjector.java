package com.solsalor.shared;

/**
 * Hands actions the registry's context as it stands when they are injected.
 */
public class ContextInjector implements DependencyInjector {

	private final IRegistry registry;

	public ContextInjector(IRegistry registry) {
		this.registry = registry;
	}

	@Override
	public void accept(Object subject) {
		if (subject instanceof IAction) {
			((IAction) subject).acceptContext(registry.getContext());
		}
	}
}
