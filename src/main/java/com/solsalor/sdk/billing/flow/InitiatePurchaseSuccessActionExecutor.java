package com.solsalor.sdk.billing.flow;

import com.solsalor.sdk.flow.BillingActionExecutor;
import com.solsalor.shared.IAction;

import java.util.List;

public class InitiatePurchaseSuccessActionExecutor extends
		BillingActionExecutor<InitiatePurchaseSuccessAction> {

	@Override
	public List<IAction> execute(InitiatePurchaseSuccessAction action)
			throws com.solsalor.shared.Error {
		// The purchase flow reads the ticket back from its context once the request returns.
		billingContext.getPurchaseFlowContextManager().getContext()
				.setPurchaseTicketId(action.purchaseTicketId);
		return null;
	}

}
