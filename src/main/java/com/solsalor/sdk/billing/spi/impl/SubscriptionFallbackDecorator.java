/*
 * Wraps a billing provider so that subscription queries degrade instead of failing when the store
 * reports billing as unavailable. For isBillingSupported, getItemDetails and getPurchases, a
 * BillingServiceProviderException is swallowed when rethrow says the fallback applies, and the
 * call returns true or an empty map; all other errors propagate. Consuming and the purchase flow
 * pass through untouched.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;
import android.util.Log;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.spi.BillingServiceProvider;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;
import com.solsalor.sdk.billing.spi.PurchaseFlowCallback;
import com.solsalor.shared.IId;
import com.solsalor.shared.core.type.BooleanValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SubscriptionFallbackDecorator extends DefaultBillingServiceDecorator<BillingServiceProvider> {

	public SubscriptionFallbackDecorator(BillingServiceProvider decorated) {
		super(decorated);
	}

	@Override
	public boolean isBillingSupported(ItemType itemType) throws BillingServiceProviderException {
		// Stays true only when the exception is swallowed; a normal return overwrites it with the
		// provider's answer.
		boolean isBillingSupported = true;
		try {
			isBillingSupported = decorated.isBillingSupported(itemType);
		} catch (BillingServiceProviderException ex) {
			BillingError billingError = ex.getBillingError();
			if (rethrow(itemType, billingError)) {
				throw ex;
			}
			Log.d(getClass().getSimpleName(), "Return billing supported for subscriptions.", ex);
		}

		return isBillingSupported;
	}


	@Override
	public Map<String, Item> getItemDetails(ItemType itemType, List<String> itemIds) throws BillingServiceProviderException {
		// This empty map is what callers get when the error is swallowed.
		Map<String, Item> itemDetails = new HashMap<String, Item>(0);
		try {
			itemDetails = decorated.getItemDetails(itemType, itemIds);
		} catch (BillingServiceProviderException ex) {
			BillingError billingError = ex.getBillingError();
			if (rethrow(itemType, billingError)) {
				throw ex;
			}
			Log.d(getClass().getSimpleName(), "Return empty item details for subscriptions.", ex);
		}

		return itemDetails;
	}

	@Override
	public Map<String, Purchase> getPurchases(ItemType itemType, List<String> itemIds) throws BillingServiceProviderException {
		Map<String, Purchase> purchases = new HashMap<String, Purchase>(0);
		try {
			purchases = decorated.getPurchases(itemType, itemIds);
		} catch (BillingServiceProviderException ex) {
			BillingError billingError = ex.getBillingError();
			if (rethrow(itemType, billingError)) {
				throw ex;
			}
			Log.d(getClass().getSimpleName(), "Return empty purchases for subscriptions.", ex);
		}

		return purchases;
	}

	@Override
	public void consumePurchase(String purchaseToken) throws BillingServiceProviderException {
		// No fallback for consuming; errors reach the caller unchanged.
		decorated.consumePurchase(purchaseToken);
	}

	@Override
	public Intent initiatePurchaseFlow(String itemId, ItemType itemType, String payload, Map<String, ?> extraDataMap, PurchaseFlowCallback callback) throws BillingServiceProviderException {
		return decorated.initiatePurchaseFlow(itemId, itemType, payload, extraDataMap, callback);
	}

	private boolean rethrow(ItemType itemType, BillingError billingError) {
		// Read from client memory on every call and true when unset. With itemType SUBSCRIPTION,
		// BILLING_UNAVAILABLE and no stored flag, fallback is true, so rethrow returns false and
		// the error is swallowed; the same error for any other item type, or any other response
		// type, is rethrown.
		boolean enableFallback = clientContext.getMemory().getBooleanValue(IId.ACTION_SDK_ENALBE_SUBSCRIPTION_FALLBACK, BooleanValue.TRUE).getValue();
		boolean fallback = enableFallback && ItemType.SUBSCRIPTION == itemType && BillingError.ResponseType.BILLING_UNAVAILABLE == billingError.getResponseType();
		return !fallback;
	}
}
