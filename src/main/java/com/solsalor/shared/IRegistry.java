package com.solsalor.shared;

import com.solsalor.client.flow.ClientActionExecutor;

/**
 * Ties action ids to their classes and executors, and hands dependencies to the objects that
 * want them.
 */
public interface IRegistry {

	void associate(Integer actionId, Class<? extends IAction> actionClass, ClientActionExecutor executor);

	/**
	 * Null for an id nothing is associated with.
	 */
	Class<IAction> getActionClass(Integer actionId);

	/**
	 * Null for an id nothing is associated with.
	 */
	ClientActionExecutor getExecutor(Integer actionId);

	void addDependencyInjector(DependencyInjector injector);

	/**
	 * Runs every injector on the subject, in the order they were added.
	 */
	void injectDependencies(Object subject);

	/**
	 * May be null until setContext.
	 */
	IContext getContext();

	void setContext(IContext context);
}
