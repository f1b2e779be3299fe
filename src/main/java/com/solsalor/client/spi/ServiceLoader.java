package com.solsalor.client.spi;

import java.util.Map;
import java.util.Set;

/**
 * Finds and creates the providers of a service type ("billing", "analytics").
 */
public interface ServiceLoader {

	/**
	 * Service type to the names of its providers.
	 */
	Map getAllProviders();

	Set getProviders(String serviceType);

	Service load(String serviceType, String provider) throws ServiceLoadingException;

	Set loadAll(String serviceType) throws ServiceLoadingException;
}
