package com.solsalor.client.sunshine.ui.command;

/**
 * Gives the args it was built with.
 */
public class BasicParamsProvider implements ParamsProvider {

	private final Object[] params;

	public BasicParamsProvider(Object... params) {
		this.params = params;
	}

	@Override
	public Object[] getParams() {
		return params;
	}
}
