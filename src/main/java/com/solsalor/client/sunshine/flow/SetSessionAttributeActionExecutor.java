package com.solsalor.client.sunshine.flow;

import com.solsalor.client.flow.ClientActionExecutor;
import com.solsalor.shared.IAction;
import com.solsalor.shared.sunshine.flow.SetSessionAttributeAction;

import java.util.List;

/**
 * Stores the map the server sends in the session, under its key.
 */
public class SetSessionAttributeActionExecutor extends ClientActionExecutor<SetSessionAttributeAction> {

	@Override
	public List<IAction> execute(SetSessionAttributeAction action) throws com.solsalor.shared.Error {
		clientContext.getSession().setAttribute(action.key, action.value);
		return null;
	}
}
