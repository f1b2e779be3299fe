/*
 * Provides a do-nothing billing provider for subclasses to extend. It stores the client and
 * billing contexts it is given and answers each provider call with a neutral default. By default
 * it reports itself as installed, connected and supporting billing, returns empty maps for
 * queries, ignores consumption, returns no purchase intent and reports an undefined type.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;

import com.solsalor.client.core.IClientContext;
import com.solsalor.client.core.IClientContextAware;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.IBillingContextAware;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.spi.BillingServiceProvider;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;
import com.solsalor.sdk.billing.spi.PurchaseFlowCallback;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A default implementation of {@link BillingServiceProvider} that can be
 * extended in order to implement a custom one. It acts as blank method stubs.
 *
 */
public abstract class DefaultBillingServiceProvider implements BillingServiceProvider,
        IClientContextAware,
        IBillingContextAware {

    /**
     * ClientContext available after {@link #acceptClientContext(IClientContext)}
     * is called.
     */
    protected IClientContext clientContext;

    /**
     * BillingContext available after
     * {@link #acceptBillingContext(IBillingContext)} is called.
     */
    protected IBillingContext billingContext;

    @Override
    public void acceptClientContext(final IClientContext clientContext) {
        // Only the reference is stored and nothing is validated; a null argument is kept as given.
        this.clientContext = clientContext;
    }

    @Override
    public void acceptBillingContext(final IBillingContext billingContext) {
        // Like the client context, the billing context is stored without checks and is read
        // directly by subclasses.
        this.billingContext = billingContext;
    }

    @Override
    public boolean isInstalled() {
        return true;
    }

    @Override
    public boolean connect() {
        return true;
    }

    @Override
    public void dispose() {
        // nothing here
    }

    @Override
    public boolean isBillingSupported(ItemType itemType) throws BillingServiceProviderException {
        return true; // return true either way
    }

    @Override
    public Map<String, Purchase> getPurchases(ItemType itemType, List<String> developerItemIds) throws BillingServiceProviderException {
        // Collections.emptyMap returns a shared immutable map, so callers must not try to modify
        // this result.
        return Collections.emptyMap();
    }

    @Override
    public Map<String, Item> getItemDetails(ItemType itemType, List<String> developerItemIds) throws BillingServiceProviderException {
        // Item details also default to an immutable empty map, meaning no items are known.
        return Collections.emptyMap();
    }

    @Override
    public void consumePurchase(String purchaseToken) throws BillingServiceProviderException {
        return;
    }

    @Override
    public Intent initiatePurchaseFlow(String developerItemId, ItemType itemType,
                                       String developerPayload, Map<String, ?> params,
                                       PurchaseFlowCallback callback) throws BillingServiceProviderException {
        // No intent is produced, so callers receive null instead of a purchase screen to launch.
        return null;
    }

    @Override
    public BillingServiceProviderType getType() {
        return BillingServiceProviderType.UNDEFINED;
    }

}
