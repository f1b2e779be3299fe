package com.solsalor.client.ui;

import android.os.Looper;

import com.solsalor.client.core.IClientContext;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Runs every call of a proxied interface on the UI thread of the client context's current
 * activity. A call from another thread waits until the UI thread has run it; a call on the main
 * thread runs at once. The target's exceptions reach the caller unchanged.
 */
public class RunOnUIThreadInvocationHandler implements InvocationHandler {

	private final Object target;
	private final IClientContext clientContext;

	private RunOnUIThreadInvocationHandler(Object target, IClientContext clientContext) {
		this.target = target;
		this.clientContext = clientContext;
	}

	public static <T> T newProxyInstance(T target, Class<T> iface, IClientContext clientContext) {
		return iface.cast(Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] { iface },
				new RunOnUIThreadInvocationHandler(target, clientContext)));
	}

	@Override
	public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			try {
				return method.invoke(target, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		}

		FutureTask<Object> task = new FutureTask<Object>(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				return method.invoke(target, args);
			}
		});
		clientContext.getCurrentActivity().runOnUiThread(task);
		try {
			return task.get();
		} catch (ExecutionException e) {
			throw unwrap(e);
		}
	}

	/**
	 * The task's failure is the InvocationTargetException that carries the target's exception.
	 */
	private static Throwable unwrap(ExecutionException e) {
		Throwable cause = e.getCause();
		if (cause instanceof InvocationTargetException) {
			return cause.getCause();
		}
		return cause;
	}
}
