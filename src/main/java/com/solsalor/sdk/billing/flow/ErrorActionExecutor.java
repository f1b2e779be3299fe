package com.solsalor.sdk.billing.flow;

import com.solsalor.sdk.flow.BillingActionExecutor;
import com.solsalor.shared.IAction;

import java.util.List;

public class ErrorActionExecutor extends BillingActionExecutor<ErrorAction> {

	@Override
	public List<IAction> execute(ErrorAction action) throws com.solsalor.shared.Error {
		// Fails the request that brought this action back; without a message the Error names
		// the code.
		if (action.message == null) {
			throw new com.solsalor.shared.Error(action.code);
		}
		throw new com.solsalor.shared.Error(action.code, action.message);
	}

}
