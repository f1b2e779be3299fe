/*
 * Builds an SDKItem from the fields of an AddItemToCacheAction and stores it in the billing
 * context's cache, wrapped in a CompleteItem together with the action's item id, provider and
 * properties, then returns null.
 */
package com.solsalor.sdk.billing.flow;

import com.solsalor.sdk.billing.CompleteItem;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.domain.SDKItem;
import com.solsalor.sdk.flow.BillingActionExecutor;
import com.solsalor.shared.IAction;

import java.util.List;

public class AddItemToCacheActionExecutor extends BillingActionExecutor<AddItemToCacheAction> {

	@Override
	public List<IAction> execute(AddItemToCacheAction action) throws com.solsalor.shared.Error {
		// ItemType.valueOf throws IllegalArgumentException when the action's type string names no
		// constant, so a bad type stops the call before the cache is touched.
		Item item = new SDKItem(action.getExternalItemId(),
				ItemType.valueOf(action.getItemType()), action.getPrice(),
				action.getTitle(), action.getDescription(), action.getPriceAmountMicros(), action.getCurrency());
		
		this.billingContext.getCache().addItem(new CompleteItem(item, action.getItemId(),
				action.getCurrency(), action.getPriceAmountMicros(), action.getCurrency(), action.getProvider(), action.getProperties()));
		
		return null;
	}

}
