/*
 * Adapts the single billing provider that the service loader offers into a BillingServiceProvider
 * and gates its data calls behind a one-time server identification step. The constructor picks the
 * provider id, registers it as available, loads it, wraps it in an AccessControlServiceDecorator
 * and lets the registry inject dependencies into that wrapper. getProvider, isInstalled, connect
 * and dispose forward at once, while the item, purchase, consume and purchase-flow calls first run
 * identification and reach the provider only once isIdentified has been set.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;
import android.util.Log;

import com.solsalor.client.flow.IActionExecutorService;
import com.solsalor.client.spi.ServiceLoader;
import com.solsalor.client.spi.ServiceLoadingException;
import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.BillingErrorImpl;
import com.solsalor.sdk.billing.BillingException;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.cache.ISDKAvailabilityCache;
import com.solsalor.sdk.billing.flow.InitSdkFatAction;
import com.solsalor.sdk.billing.spi.BillingServiceProvider;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;
import com.solsalor.sdk.billing.spi.PurchaseFlowCallback;
import com.solsalor.shared.IRegistry;
import com.solsalor.shared.flow.server.IdentifyAction;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This is a wrapper around the real billing service.
 *
 */
@Deprecated
public class SingleBillingServiceProxy implements BillingServiceProvider {

	private static final String SERVICE_TYPE_BILLING = "billing";

	private final BillingServiceProvider proxied;

	private final IActionExecutorService clientFlowManager;

	/**
	 * Volatile so that a true written by doInit on one thread is seen by callers on other threads;
	 * once true it stays true and later calls skip the init action.
	 */
	private volatile boolean isIdentified = false;

	public SingleBillingServiceProxy(IRegistry registry, ServiceLoader serviceLoader, ISDKAvailabilityCache sdkAvailabilityCache, IActionExecutorService clientFlowManager) {
		this.clientFlowManager = clientFlowManager;
		// Resolved before the try, so an IllegalStateException for an empty provider set leaves
		// the constructor as it is; only ServiceLoadingException is turned into a
		// BillingException.
		String serviceProviderId = getWrappedInSdk(serviceLoader);
		try {
			sdkAvailabilityCache.registerAvailableSdk(serviceProviderId);

			BillingServiceProvider sdkSpecificProvider = (BillingServiceProvider)serviceLoader.load(SERVICE_TYPE_BILLING, serviceProviderId);

			proxied = new AccessControlServiceDecorator(sdkSpecificProvider);
			registry.injectDependencies(proxied);
		} catch (ServiceLoadingException ex) {
			Log.e(getClass().getSimpleName(), "Couldn't load service provider '" + serviceProviderId + "':" + ex.getMessage(), ex);
			// The cause and its message are only logged; the caller gets the provider id alone.
			throw new BillingException("Couldn't load service provider '" + serviceProviderId + "'");
		}
	}

	/**
	 * The SingleBillingServiceProxy is only made for a single SDK.
	 *
	 * @return the name of the (one and only) SDK that the billing is provided by.
	 */
	private String getWrappedInSdk(ServiceLoader serviceLoader) {
		Set<String> providers = serviceLoader.getProviders(SERVICE_TYPE_BILLING);
		if (providers.isEmpty()) {
			throw new IllegalStateException("No SDK found!");
		}
		// Takes whatever the set's iterator yields first; with more than one provider the choice
		// follows that set's iteration order.
		return providers.iterator().next();
	}


	@Override
	public String getProvider() {
		// Lifecycle and lookup calls like this one skip verifyAndPerformInitialisationIfNeeded, so
		// they work before identification has happened.
		return proxied.getProvider();
	}

	@Override
	public boolean isInstalled() {
		return proxied.isInstalled();
	}

	@Override
	public boolean connect() {
		return proxied.connect();
	}

	@Override
	public void dispose() {
		proxied.dispose();
	}

	@Override
	public boolean isBillingSupported(ItemType itemType) throws BillingServiceProviderException {
		verifyAndPerformInitialisationIfNeeded();
		return proxied.isBillingSupported(itemType);
	}

	@Override
	public Map<String, Purchase> getPurchases(ItemType itemType, List<String> skus) throws BillingServiceProviderException {
		verifyAndPerformInitialisationIfNeeded();
		return proxied.getPurchases(itemType, skus);
	}

	@Override
	public Map<String, Item> getItemDetails(ItemType itemType, List<String> itemIds) throws BillingServiceProviderException {
		verifyAndPerformInitialisationIfNeeded();
		return proxied.getItemDetails(itemType, itemIds);
	}

	@Override
	public void consumePurchase(String purchaseToken) throws BillingServiceProviderException {
		verifyAndPerformInitialisationIfNeeded();
		proxied.consumePurchase(purchaseToken);
	}

	@Override
	public Intent initiatePurchaseFlow(String itemId, ItemType itemType, String payload, Map<String, ?> extraDataMap, PurchaseFlowCallback callback) throws BillingServiceProviderException {
		verifyAndPerformInitialisationIfNeeded();
		return proxied.initiatePurchaseFlow(itemId, itemType, payload, extraDataMap, callback);
	}

	@Override
	public BillingServiceProviderType getType() {
		// Reports UNDEFINED itself instead of asking the wrapped provider for its type.
		return BillingServiceProviderType.UNDEFINED;
	}

	private void verifyAndPerformInitialisationIfNeeded() throws BillingServiceProviderException {
		// A failed attempt leaves isIdentified false, so every later data call tries
		// identification again until one succeeds.
		if (!isIdentified) {
			FlexionErrorMapper flexionErrorMapper = new FlexionErrorMapper();
			doInit(flexionErrorMapper);
			if (!isIdentified) {				
				BillingErrorImpl billingError = new BillingErrorImpl(BillingError.ResponseType.BILLING_UNAVAILABLE);
				throw new BillingServiceProviderException(billingError);
			}
		}
	}

	private void doInit(FlexionErrorMapper flexionErrorMapper) throws BillingServiceProviderException {

		try {

			String providerName = proxied.getProvider();
			// One provider name gets an InitSdkFatAction listing just that SDK; every other
			// provider runs a plain IdentifyAction.
			if ("fortumo".equals(providerName)) {
				InitSdkFatAction fatAction = new InitSdkFatAction();
				Set<String> sdks = new HashSet<String>();
				sdks.add("fortumo");
				fatAction.sdks = sdks;
				clientFlowManager.execute(fatAction);
			} else {
				clientFlowManager.execute(new IdentifyAction());
			}

			// Reached only when execute returned without throwing; any exception skips this and
			// leaves the proxy unidentified.
			isIdentified = true;
		} catch (Exception ex) {
			Log.e(getClass().getSimpleName(), "failed to do initialise billing", ex);
			// Whatever the cause, the caller sees the mapping of one fixed
			// client-server-interaction-failed error; the original exception is only logged.
			throw flexionErrorMapper.mapError(new com.solsalor.shared.Error(com.solsalor.shared.Error.CODE_CLIENT_SERVER_INTERACTION_FAILED));
		}
	}

}
