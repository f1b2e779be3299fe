package com.solsalor.sdk.billing;

import java.util.Map;
import java.util.Set;

public interface IAvailableServiceProvidersAware {

	/**
	 * Service type to the names of its providers.
	 */
	void acceptAvailableServiceProviders(Map<String, Set<String>> availableServiceProviders);
}
