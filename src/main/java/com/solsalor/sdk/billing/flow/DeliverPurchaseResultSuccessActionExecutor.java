/*
 * Reports the outcome of a purchase flow to the callback held by the current purchase flow
 * context. A CANCELED state becomes a REQUEST_FAILED BillingError passed to onError. PURCHASED and
 * PENDING states are copied into an SDKPurchase and passed to onSuccess or onPending. When the
 * context lookup fails, the action is ignored with an info log, and every path returns null.
 */
package com.solsalor.sdk.billing.flow;

import android.util.Log;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.BillingErrorImpl;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.PurchaseState;
import com.solsalor.sdk.billing.domain.SDKPurchase;
import com.solsalor.sdk.billing.spi.PurchaseFlowCallback;
import com.solsalor.sdk.flow.BillingActionExecutor;
import com.solsalor.shared.IAction;

import java.util.Date;
import java.util.List;

public class DeliverPurchaseResultSuccessActionExecutor extends
		BillingActionExecutor<DeliverPurchaseResultSuccessAction> {

	@Override
	public List<IAction> execute(DeliverPurchaseResultSuccessAction action)
			throws com.solsalor.shared.Error {
		PurchaseFlowCallback callback;
		// An IllegalStateException from the context lookup counts as having no callback, so the
		// action is dropped instead of failing.
		try {
			callback = this.billingContext.getPurchaseFlowContextManager()
					.getContext().getCallback();
		} catch (IllegalStateException e) {
			Log.i(this.getClass().getSimpleName(), "No callback so ignoring");
			return null;
		}

		// valueOf throws IllegalArgumentException for an unknown state name, and it does so only
		// after the callback has been found.
		PurchaseState purchaseState = PurchaseState
				.valueOf(action.purchaseState);

		if (purchaseState.equals(PurchaseState.CANCELED)) {
			BillingError billingError = new BillingErrorImpl(
					BillingError.ResponseType.REQUEST_FAILED,
					"Payment request failed");
			Log.d(this.getClass().getSimpleName(),
					"DeliverPurchaseResultSuccessActionExecutor notifying callback onError("
							+ billingError + ")");
			callback.onError(billingError);
		} else {
			SDKPurchase purchase = new SDKPurchase();
			purchase.setOrderId(action.orderId);
			purchase.setPurchaseTime(new Date(action.purchaseTime));
			purchase.setPurchaseState(PurchaseState
					.valueOf(action.purchaseState));
			purchase.setItemType(ItemType.valueOf(action.itemType));
			purchase.setDeveloperPayload(action.developerPayload);
			// The purchase's item id comes from the action's developerItemId, and its provider
			// comes from the sdk field.
			purchase.setItemId(action.developerItemId);
			purchase.setToken(action.token);
			purchase.setProvider(action.sdk);

			// Any state other than PURCHASED or PENDING reaches this point with the purchase
			// built, but no callback method is called.
			if (purchaseState.equals(PurchaseState.PURCHASED)) {
				Log.d(this.getClass().getSimpleName(),
						"DeliverPurchaseResultSuccessActionExecutor notifying callback onSuccess");
				callback.onSuccess(purchase);
			} else if (purchaseState.equals(PurchaseState.PENDING)) {
				Log.d(this.getClass().getSimpleName(),
						"DeliverPurchaseResultSuccessActionExecutor notifying callback onPending");
				callback.onPending(purchase);
			}
		}
		return null;
	}

}
