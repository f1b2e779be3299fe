package com.solsalor.client.sunshine.module;

import com.solsalor.client.core.IClientContext;

import java.util.Map;

/**
 * The parameters a module sends with the client init action.
 */
public interface InitParamsProvider {

	Map getInitParams(IClientContext clientContext);
}
