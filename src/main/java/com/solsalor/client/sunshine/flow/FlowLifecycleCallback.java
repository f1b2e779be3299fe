/*
 * DefaultStateMachine calls it on the worker thread once an end state has run.
 */
package com.solsalor.client.sunshine.flow;

public interface FlowLifecycleCallback {

	void flowEnded();
}
