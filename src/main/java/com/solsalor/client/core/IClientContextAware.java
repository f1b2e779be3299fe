/*
 * Implemented by objects that take the client context; ClientContextInjector hands it to them.
 */
package com.solsalor.client.core;

public interface IClientContextAware {

	void acceptClientContext(IClientContext clientContext);
}
