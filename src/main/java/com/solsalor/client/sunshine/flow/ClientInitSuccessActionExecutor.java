package com.solsalor.client.sunshine.flow;

import com.solsalor.client.flow.ClientActionExecutor;
import com.solsalor.shared.IAction;
import com.solsalor.shared.sunshine.flow.ClientInitSuccessAction;

import java.util.List;

/**
 * Hands the module configurations of the client init answer to the flow service.
 */
public class ClientInitSuccessActionExecutor extends ClientActionExecutor<ClientInitSuccessAction> {

	@Override
	public List<IAction> execute(ClientInitSuccessAction action) throws com.solsalor.shared.Error {
		clientContext.getFlowService().setModuleConfigs(action.moduleConfigs);
		return null;
	}
}
