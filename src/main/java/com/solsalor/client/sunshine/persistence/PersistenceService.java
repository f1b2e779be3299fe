package com.solsalor.client.sunshine.persistence;

/**
 * Stores values per module and key across starts.
 */
public interface PersistenceService {

	<T> T find(String module, Class<T> entityClass, String key);

	void persist(String module, String key, Object entity);
}
