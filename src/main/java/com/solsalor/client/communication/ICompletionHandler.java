/*
 * Receives the outcome of an asynchronous send: either the client actions that came back or the
 * error that ended it.
 */
package com.solsalor.client.communication;

import com.solsalor.shared.Error;
import com.solsalor.shared.IAction;

import java.util.List;

public interface ICompletionHandler {

	void onComplete(List<IAction> clientActions);

	void onFailure(Error error);
}
