/*
 * Serves as the base for provider decorators. Every provider operation is forwarded to a wrapped,
 * non-null provider, so subclasses override only the calls they change. Whenever the decorator
 * accepts a client context, the registry of that context also injects dependencies into the
 * wrapped provider, so both get the same client wiring.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;

import com.solsalor.client.core.IClientContext;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.spi.BillingServiceProvider;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;
import com.solsalor.sdk.billing.spi.PurchaseFlowCallback;

import java.util.List;
import java.util.Map;

/**
 * A decorator of {@link BillingServiceProvider} that allows
 * to choose which methods to override.
 *
 */
public abstract class DefaultBillingServiceDecorator<P extends BillingServiceProvider> extends DefaultBillingServiceProvider {

    /**
     * The wrapped provider is fixed at construction, and every default method below delegates to
     * it.
     */
    protected final P decorated;

    public DefaultBillingServiceDecorator(P decorated) {
        // Rejected at construction so that each forwarding method can call the wrapped provider
        // without checking for null.
        if (decorated == null) {
            throw new IllegalArgumentException("decorated cannot be null");
        }
        this.decorated = decorated;
    }

    @Override
    public String getProvider() {
        return decorated.getProvider();
    }

    @Override
    public boolean isInstalled() {
        return decorated.isInstalled();
    }

    @Override
    public boolean connect() {
        return decorated.connect();
    }

    @Override
    public void dispose() {
        decorated.dispose();
    }

    @Override
    public boolean isBillingSupported(ItemType itemType) throws BillingServiceProviderException {
        return decorated.isBillingSupported(itemType);
    }

    @Override
    public Map<String, Purchase> getPurchases(ItemType itemType, List<String> developerItemIds) throws BillingServiceProviderException {
        return decorated.getPurchases(itemType, developerItemIds);
    }

    @Override
    public Map<String, Item> getItemDetails(ItemType itemType, List<String> developerItemIds) throws BillingServiceProviderException {
        return decorated.getItemDetails(itemType, developerItemIds);
    }

    @Override
    public void consumePurchase(String purchaseToken) throws BillingServiceProviderException {
        decorated.consumePurchase(purchaseToken);
    }

    @Override
    public Intent initiatePurchaseFlow(String developerItemId, ItemType itemType,
                                       String developerPayload, Map<String, ?> params,
                                       PurchaseFlowCallback callback) throws BillingServiceProviderException {
        return decorated.initiatePurchaseFlow(developerItemId, itemType, developerPayload, params, callback);
    }

    @Override
    public void acceptClientContext(IClientContext clientContext) {
        // The superclass stores the client context on the decorator first, then the registry wires
        // the wrapped provider. The billing context is not forwarded, because acceptBillingContext
        // is inherited unchanged.
        super.acceptClientContext(clientContext);
        clientContext.getRegistry().injectDependencies(decorated);
    }

    @Override
    public BillingServiceProviderType getType() {
        return decorated.getType();
    }

}
