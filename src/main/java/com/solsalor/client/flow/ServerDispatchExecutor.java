/*
 * Sends a server action to the protocol endpoint after injecting its dependencies, with a timeout
 * taken from client memory or, failing that, from the action itself.
 */
package com.solsalor.client.flow;

import com.solsalor.shared.IAction;
import com.solsalor.shared.IId;
import com.solsalor.shared.ITimeLimited;
import com.solsalor.shared.core.type.IntegerValue;
import com.solsalor.shared.flow.server.IServerAction;

import java.util.List;

public class ServerDispatchExecutor extends ClientActionExecutor<IServerAction> {

    @Override
    public List<IAction> execute(IServerAction serverAction) throws com.solsalor.shared.Error {
        clientContext.getRegistry().injectDependencies(serverAction);

        int timeout = clientContext.getMemory().getIntegerValue(IId.INT_VALUE_ENDPOINT_CONNECTION_TIMEOUT, IntegerValue.ZERO).getValue();
        // A stored timeout above zero wins. Otherwise a time-limited action supplies its own:
        // memory 0 and action 30 gives 30, while other actions pass 0.
        if(timeout <= 0 && serverAction instanceof ITimeLimited) {
            ITimeLimited timeLimitedAction = (ITimeLimited)serverAction;
            timeout = timeLimitedAction.getTimeoutInSeconds();
        }
        return clientContext.getProtocolEndpoint().accept(serverAction, timeout);
    }
}
