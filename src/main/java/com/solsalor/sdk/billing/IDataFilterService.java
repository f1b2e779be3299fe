package com.solsalor.sdk.billing;

import java.util.Map;
import java.util.Set;

public interface IDataFilterService {

	/**
	 * The entries of data whose keys are among the given ones.
	 */
	<T> Map<String, T> filter(Map<String, T> data, Set<String> keys);
}
