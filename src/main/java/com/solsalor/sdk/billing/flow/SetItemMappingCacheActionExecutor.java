/*
 * Applies a decoded SetItemMappingCacheAction to the item mapping cache held by the billing
 * context.
 */
package com.solsalor.sdk.billing.flow;

import com.solsalor.sdk.flow.BillingActionExecutor;
import com.solsalor.shared.IAction;

import java.util.List;

public class SetItemMappingCacheActionExecutor extends
		BillingActionExecutor<SetItemMappingCacheAction> {

	@Override
	public List<IAction> execute(SetItemMappingCacheAction action)
			throws com.solsalor.shared.Error {
		// Replaces the whole mapping; a null map empties it.
		billingContext.getItemMappingCache().populateCache(action.sdkItems);
		// Returns null instead of a list of further actions.
		return null;
	}

}
