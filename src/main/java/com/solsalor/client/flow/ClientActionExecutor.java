package com.solsalor.client.flow;

import com.solsalor.client.core.IClientContext;
import com.solsalor.client.core.IClientContextAware;
import com.solsalor.shared.Error;
import com.solsalor.shared.IAction;

import java.util.List;

/**
 * Carries out one kind of action; the client actions it returns are executed in turn.
 */
public abstract class ClientActionExecutor<T extends IAction> implements IClientContextAware {

	protected IClientContext clientContext;

	@Override
	public void acceptClientContext(IClientContext clientContext) {
		this.clientContext = clientContext;
	}

	/**
	 * May return null when nothing follows.
	 */
	public abstract List<IAction> execute(T action) throws Error;
}
