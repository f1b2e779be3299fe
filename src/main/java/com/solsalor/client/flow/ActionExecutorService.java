package com.solsalor.client.flow;

import com.solsalor.client.core.IClientContext;
import com.solsalor.shared.Error;
import com.solsalor.shared.IAction;
import com.solsalor.shared.IRegistry;

import java.util.List;

/**
 * Runs each action through the executor registered for its id, then the client actions that
 * returns, depth first, all on the calling thread; so their effects are in place when execute
 * returns. An action without an executor is passed over.
 */
public class ActionExecutorService implements IActionExecutorService {

	private final IClientContext clientContext;
	private final IRegistry registry;

	public ActionExecutorService(IClientContext clientContext, IRegistry registry) {
		this.clientContext = clientContext;
		this.registry = registry;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void execute(IAction action) throws Error {
		ClientActionExecutor executor = registry.getExecutor(action.getId());
		if (executor == null) {
			return;
		}
		// Injected now rather than when registered: some injectors are added after the executors.
		executor.acceptClientContext(clientContext);
		registry.injectDependencies(executor);
		registry.injectDependencies(action);

		List<IAction> clientActions = executor.execute(action);
		if (clientActions != null) {
			for (IAction clientAction : clientActions) {
				execute(clientAction);
			}
		}
	}
}
