/*
 * One action with no args or result, run by buttons and menu entries.
 */
package com.solsalor.client.sunshine.ui.command;

public interface UICommand {

	void execute();
}
