package com.solsalor.client.flow;

import com.solsalor.shared.Error;
import com.solsalor.shared.IAction;

/**
 * Runs an action through its registered executor, then the client actions that returns.
 */
public interface IActionExecutorService {

	void execute(IAction action) throws Error;
}
