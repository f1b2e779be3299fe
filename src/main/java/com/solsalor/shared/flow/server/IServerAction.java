package com.solsalor.shared.flow.server;

import com.solsalor.shared.IAction;

/**
 * An action the client sends to the server.
 */
public interface IServerAction extends IAction {

	boolean requiresGET();
}
