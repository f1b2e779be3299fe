/*
 * Declares the client's link to the server. It covers synchronous sends of one or several server
 * actions, with or without a timeout in seconds. It also covers an asynchronous send that reports
 * through an ICompletionHandler, and decoding client actions from a raw stream.
 */
package com.solsalor.client.communication;

import com.solsalor.shared.Error;
import com.solsalor.shared.IAction;
import com.solsalor.shared.flow.server.IServerAction;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Sends server actions to the server and returns the client actions it answers with.
 */
public interface IProtocolEndpoint {

	List<IAction> accept(IServerAction serverAction) throws Error;

	List<IAction> accept(List<IServerAction> serverActions) throws Error;

	List<IAction> accept(IServerAction serverAction, int timeoutSeconds) throws Error;

	List<IAction> accept(List<IServerAction> serverActions, int timeoutSeconds) throws Error;

	void acceptAsynchronously(IServerAction serverAction, ICompletionHandler completionHandler);

	List<IAction> decode(InputStream inputStream) throws IOException;
}
