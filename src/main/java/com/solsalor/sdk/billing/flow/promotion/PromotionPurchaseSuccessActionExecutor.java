/*
 * Handles a successful promotion purchase by invalidating the billing context's cache and
 * returning null instead of any follow-up actions.
 */
package com.solsalor.sdk.billing.flow.promotion;

import com.solsalor.sdk.billing.flow.promotion.client.PromotionPurchaseSuccessAction;
import com.solsalor.sdk.flow.BillingActionExecutor;
import com.solsalor.shared.IAction;

import java.util.List;

public class PromotionPurchaseSuccessActionExecutor extends BillingActionExecutor<PromotionPurchaseSuccessAction>
{

	@Override
	public List<IAction> execute(final PromotionPurchaseSuccessAction action) throws com.solsalor.shared.Error
	{
		billingContext.getCache().invalidate();
		return null;
	}

}
