/*
 * Wraps a billing provider so that calls first run an identify action through an action executor
 * until one run succeeds, and are then forwarded. Success is recorded in a flag, and after it is
 * set every call goes straight to the wrapped provider. If the action throws, the failure is
 * logged and converted by an error mapper into a thrown exception. The flag stays false in that
 * case, so the next call on any method tries identification again.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;
import android.util.Log;

import com.solsalor.client.flow.IActionExecutorService;
import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.BillingErrorImpl;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.spi.BillingServiceProvider;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;
import com.solsalor.sdk.billing.spi.PurchaseFlowCallback;
import com.solsalor.shared.flow.server.BaseIdentifyAction;

import java.util.List;
import java.util.Map;

/**
 * A {@link DefaultBillingServiceDecorator} that will perform the initial billing
 * identification, if needed, before passing any request to the underlying {@link BillingServiceProvider}.
 * 
 * The identification happens by executing the given identify action through
 * the {@link IActionExecutorService}.
 * 
 *
 */
public class BillingInitDecorator extends DefaultBillingServiceDecorator<BillingServiceProvider> {
	
	/**
	 * Set only after the identify action returns normally; volatile lets other threads see the
	 * true value without locking.
	 */
	private volatile boolean isIdentified = false;
	private final IActionExecutorService clientFlowManager;
	private final BaseIdentifyAction identifyAction;
	
	public BillingInitDecorator(BillingServiceProvider decorated, IActionExecutorService clientFlowManager, BaseIdentifyAction identifyAction) {
		super(decorated);
		this.clientFlowManager = clientFlowManager;
		this.identifyAction = identifyAction;
	}

	@Override
	public boolean isBillingSupported(ItemType itemType) throws BillingServiceProviderException {
		verifyAndPerformInitialisationIfNeeded();
		return decorated.isBillingSupported(itemType);
	}
	
	@Override
	public Map<String, Purchase> getPurchases(ItemType itemType, List<String> itemIds) throws BillingServiceProviderException {
		verifyAndPerformInitialisationIfNeeded();
		return decorated.getPurchases(itemType, itemIds);
	}

	@Override
	public Map<String, Item> getItemDetails(ItemType itemType, List<String> itemIds) throws BillingServiceProviderException {
		verifyAndPerformInitialisationIfNeeded();
		return decorated.getItemDetails(itemType, itemIds);
	}

	@Override
	public void consumePurchase(String purchaseToken) throws BillingServiceProviderException {
		verifyAndPerformInitialisationIfNeeded();
		decorated.consumePurchase(purchaseToken);
	}

	@Override
	public Intent initiatePurchaseFlow(String itemId, ItemType itemType, String payload, Map<String, ?> pluginParameters, PurchaseFlowCallback callback) throws BillingServiceProviderException {
		verifyAndPerformInitialisationIfNeeded();
		return decorated.initiatePurchaseFlow(itemId, itemType, payload, pluginParameters, callback);
	}
	
	private void verifyAndPerformInitialisationIfNeeded() throws BillingServiceProviderException {
		if (!isIdentified) {
			// A fresh mapper per attempt; it is used only when doInit catches a failure.
			FlexionErrorMapper flexionErrorMapper = new FlexionErrorMapper();

			doInit(flexionErrorMapper);
			if (!isIdentified) {
				throw new BillingServiceProviderException(new BillingErrorImpl(BillingError.ResponseType.BILLING_UNAVAILABLE));
			}
		}
	}
	
	private void doInit(FlexionErrorMapper flexionErrorMapper) throws BillingServiceProviderException {
		try {
			// Catches any exception, not just errors from the executor. The original cause goes
			// only to the error log, and the mapped exception is always built from
			// CODE_CLIENT_SERVER_INTERACTION_FAILED, whatever actually went wrong.
			clientFlowManager.execute(identifyAction);
			// Reached only when execute returns normally, so a throwing action never marks the
			// decorator as identified.
			isIdentified = true;
		} catch(Exception e) {
			Log.e(getClass().getSimpleName(), "failed to do initialise billing", e);
			throw flexionErrorMapper.mapError(new com.solsalor.shared.Error(com.solsalor.shared.Error.CODE_CLIENT_SERVER_INTERACTION_FAILED));
		}
	}
}
