/*
 * Keeps, per action id, an action class and the executor that runs it, a list of dependency
 * injectors applied to any subject on request, and one context object. ActionExecutorService looks
 * executors up here and runs the injectors right before each execute; WrapperActivity sets the
 * context in onCreate before sending client init.
 */
package com.solsalor.client.flow;

import com.solsalor.shared.DependencyInjector;
import com.solsalor.shared.IAction;
import com.solsalor.shared.IContext;
import com.solsalor.shared.IRegistry;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one registry of the process, shared by the client and the billing SDK. Safe to use from any
 * thread.
 */
public class ClientRegistry implements IRegistry {

	/**
	 * Created eagerly when the class loads, so getInstance never returns null and needs no
	 * locking.
	 */
	private static final ClientRegistry INSTANCE = new ClientRegistry();

	public static ClientRegistry getInstance() {
		return INSTANCE;
	}

	/**
	 * associate puts into both maps under the same id; associating an id again replaces its class
	 * and its executor.
	 */
	private final Map<Integer, Class<? extends IAction>> actionClasses = new ConcurrentHashMap<Integer, Class<? extends IAction>>();
	private final Map<Integer, ClientActionExecutor> executors = new ConcurrentHashMap<Integer, ClientActionExecutor>();
	private final List<DependencyInjector> injectors = new CopyOnWriteArrayList<DependencyInjector>();

	/**
	 * Volatile, so a context set on one thread is seen by reads on any other.
	 */
	private volatile IContext context;

	private ClientRegistry() {
	}

	@Override
	public void associate(Integer actionId, Class<? extends IAction> actionClass, ClientActionExecutor executor) {
		actionClasses.put(actionId, actionClass);
		executors.put(actionId, executor);
	}

	@Override
	@SuppressWarnings("unchecked")
	public Class<IAction> getActionClass(Integer actionId) {
		// Unchecked cast; an id never associated gives null.
		return (Class<IAction>) actionClasses.get(actionId);
	}

	@Override
	public ClientActionExecutor getExecutor(Integer actionId) {
		return executors.get(actionId);
	}

	@Override
	public void addDependencyInjector(DependencyInjector injector) {
		injectors.add(injector);
	}

	@Override
	public void injectDependencies(Object subject) {
		// Runs the injectors in the order they were added; iteration is over a snapshot, so one
		// added meanwhile is skipped this pass.
		for (DependencyInjector injector : injectors) {
			injector.accept(subject);
		}
	}

	@Override
	public IContext getContext() {
		return context;
	}

	@Override
	public void setContext(IContext context) {
		this.context = context;
	}
}
