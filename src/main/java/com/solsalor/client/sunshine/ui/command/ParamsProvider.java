package com.solsalor.client.sunshine.ui.command;

/**
 * The args an event carries, read when the command runs.
 */
public interface ParamsProvider {

	Object[] getParams();
}
