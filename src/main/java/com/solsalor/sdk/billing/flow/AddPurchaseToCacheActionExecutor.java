/*
 * Rebuilds an SDKPurchase from the flat fields of an AddPurchaseToCacheAction, adds it to the
 * billing context's cache and returns null.
 */
package com.solsalor.sdk.billing.flow;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.PurchaseState;
import com.solsalor.sdk.billing.domain.SDKPurchase;
import com.solsalor.sdk.flow.BillingActionExecutor;
import com.solsalor.shared.IAction;

import java.util.Date;
import java.util.List;

public class AddPurchaseToCacheActionExecutor extends BillingActionExecutor<AddPurchaseToCacheAction> {

	@Override
	public List<IAction> execute(AddPurchaseToCacheAction action) throws com.solsalor.shared.Error {
		// purchaseTime is read by Date as milliseconds since the epoch. ItemType.valueOf and
		// PurchaseState.valueOf throw IllegalArgumentException on unknown names, and that happens
		// before addPurchase runs.
		this.billingContext.getCache().addPurchase(
				new SDKPurchase(ItemType.valueOf(action.getItemType()),
						action.getOrderId(),
						action.getItemId(),
						new Date(action.getPurchaseTime()),
						PurchaseState.valueOf(action.getPurchaseState()),
						action.getDeveloperPayload(),
						action.getToken(),
						action.getProvider()));
		
		return null;
	}

}
