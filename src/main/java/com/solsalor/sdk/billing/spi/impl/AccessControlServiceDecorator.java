/*
 * Wraps another billing provider and guards the calls that reach it. Item-detail lookups require
 * billing support for the item type. Starting a purchase also requires that the SDK availability
 * cache report getProvider() as active. A failed check throws BillingServiceProviderException
 * carrying a billing-unavailable error for that item type. Support checks, purchase queries and
 * consumption pass straight through.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;

import com.solsalor.sdk.billing.BillingErrorImpl;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.spi.BillingServiceProvider;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;
import com.solsalor.sdk.billing.spi.PurchaseFlowCallback;

import java.util.List;
import java.util.Map;

public final class AccessControlServiceDecorator extends DefaultBillingServiceDecorator<BillingServiceProvider> {
	
	public AccessControlServiceDecorator(BillingServiceProvider decorated) {
		super(decorated);
	}

	@Override
	public boolean isBillingSupported(ItemType itemType) throws BillingServiceProviderException {
		return decorated.isBillingSupported(itemType);
	}

	@Override
	public Map<String, Item> getItemDetails(ItemType itemType, List<String> itemIds) throws BillingServiceProviderException {
		validateBillingIsSupported(itemType);
		
		return decorated.getItemDetails(itemType, itemIds);
	}

	@Override
	public Map<String, Purchase> getPurchases(ItemType itemType, List<String> itemIds) throws BillingServiceProviderException {
		return decorated.getPurchases(itemType, itemIds);
	}

	@Override
	public void consumePurchase(String purchaseToken) throws BillingServiceProviderException {		
		decorated.consumePurchase(purchaseToken);
	}

	@Override
	public Intent initiatePurchaseFlow(String itemId, ItemType itemType, String payload, Map<String, ?> pluginParameters, PurchaseFlowCallback callback) throws BillingServiceProviderException {
		// The SDK check runs first, so an inactive SDK is reported without issuing the support
		// query at all.
		validateSdk(itemType);
		validateBillingIsSupported(itemType);
		
		return decorated.initiatePurchaseFlow(itemId, itemType, payload, pluginParameters, callback);
	}
	
	private void validateSdk(ItemType itemType) throws BillingServiceProviderException {
		if(!billingContext.getSdkAvailabilityCache().isSdkActive(getProvider())) {
			throw new BillingServiceProviderException(BillingErrorImpl.billingUnavailable(itemType));
		}
	}
	
	private void validateBillingIsSupported(ItemType itemType) throws BillingServiceProviderException {
		// External stores are not validated
		if(decorated.getType() != BillingServiceProvider.BillingServiceProviderType.EXTERNAL_STORE) {
			// Calls this class's own isBillingSupported, which forwards to the wrapped provider,
			// so any exception from that query propagates unchanged instead of becoming
			// billing-unavailable.
			if(!isBillingSupported(itemType)) {
				throw new BillingServiceProviderException(BillingErrorImpl.billingUnavailable(itemType));
			}
		}
	}
}
