package com.solsalor.sdk.flow;

import com.solsalor.client.flow.ClientActionExecutor;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.IBillingContextAware;
import com.solsalor.shared.IAction;

/**
 * An executor that needs the billing context as well as the client context.
 */
public abstract class BillingActionExecutor<A extends IAction> extends ClientActionExecutor<A> implements IBillingContextAware {

	protected IBillingContext billingContext;

	@Override
	public void acceptBillingContext(IBillingContext billingContext) {
		this.billingContext = billingContext;
	}
}
