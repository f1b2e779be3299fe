package com.solsalor.shared.communication;

import java.util.Map;

/**
 * An action that travels as request parameters (a GET query) as well as in binary form.
 */
public interface IParametersAware {

	/**
	 * A new, mutable map of this action's parameters.
	 */
	Map<String, String> offerParameters();

	void acceptParameters(Map<String, String> parameters);
}
