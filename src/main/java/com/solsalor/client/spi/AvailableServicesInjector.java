/*
 * The registry runs this injector over executors and actions alike; subjects of any other type are
 * left untouched, and the provider map is asked for anew on each accept.
 */
package com.solsalor.client.spi;

import com.solsalor.sdk.billing.IAvailableServiceProvidersAware;
import com.solsalor.shared.DependencyInjector;

import java.util.Map;
import java.util.Set;

/**
 * Hands IAvailableServiceProvidersAware subjects every service type with its provider names.
 */
public class AvailableServicesInjector implements DependencyInjector {

	private final ServiceLoader serviceLoader;

	public AvailableServicesInjector(ServiceLoader serviceLoader) {
		this.serviceLoader = serviceLoader;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void accept(Object subject) {
		// getAllProviders returns a raw Map, so this cast is unchecked.
		if (subject instanceof IAvailableServiceProvidersAware) {
			((IAvailableServiceProvidersAware) subject).acceptAvailableServiceProviders(
					(Map<String, Set<String>>) serviceLoader.getAllProviders());
		}
	}
}
