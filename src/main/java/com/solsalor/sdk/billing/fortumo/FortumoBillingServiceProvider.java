/*
 * Acts as the Fortumo entry point for the billing framework, extending the default provider so its
 * base behaviour remains for everything not overridden here. Each context arrives first at the
 * superclass and then at the delegate, which also produces the purchase Intent. The "fortumo" tag
 * returned by getProvider matches the provider and sdk values that the result handler stamps on
 * purchases and delivery actions.
 */
package com.solsalor.sdk.billing.fortumo;

import android.content.Intent;

import com.solsalor.client.core.IClientContext;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;
import com.solsalor.sdk.billing.spi.PurchaseFlowCallback;
import com.solsalor.sdk.billing.spi.impl.DefaultBillingServiceProvider;

import java.util.Map;

/**
 * Fortumo billing service provider. Passes the contexts and the purchase flow on to its delegate.
 */
public class FortumoBillingServiceProvider extends DefaultBillingServiceProvider
{
    /**
     * Set once in the constructor; the factory hands in a delegate already bound to its result
     * handler.
     */
    private final FortumoPurchaseFlowDelegate delegate;

    public FortumoBillingServiceProvider(FortumoPurchaseFlowDelegate delegate)
    {
        this.delegate = delegate;
    }


    @Override
    public void acceptBillingContext(IBillingContext billingContext)
    {
        // Both the superclass and the delegate keep the same context, so passing it to only one
        // would leave them out of step.
        super.acceptBillingContext(billingContext);
        this.delegate.acceptBillingContext(billingContext);
    }

    @Override
    public void acceptClientContext(IClientContext clientContext)
    {
        super.acceptClientContext(clientContext);
        this.delegate.acceptClientContext(clientContext);
    }

    @Override
    public Intent initiatePurchaseFlow(final String itemId, final ItemType itemType, final String developerPayload,
        final Map resolvedInfo,
        final PurchaseFlowCallback callback) throws BillingServiceProviderException
    {
        // The returned Intent and any BillingServiceProviderException come straight from the
        // delegate, unchanged.
        return delegate.initiatePurchaseFlow(itemId, itemType, developerPayload, resolvedInfo, callback);
    }

    @Override
    public String getProvider()
    {
        return "fortumo";
    }
}
