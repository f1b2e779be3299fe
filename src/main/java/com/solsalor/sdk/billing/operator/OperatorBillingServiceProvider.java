/*
 * An operator billing provider that forwards work to an OperatorPurchaseFlowDelegate. Billing and
 * client contexts are passed to both the superclass and the delegate, and starting a purchase flow
 * is left entirely to the delegate.
 */
package com.solsalor.sdk.billing.operator;

import android.content.Intent;

import com.solsalor.client.core.IClientContext;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;
import com.solsalor.sdk.billing.spi.PurchaseFlowCallback;
import com.solsalor.sdk.billing.spi.impl.DefaultBillingServiceProvider;

import java.util.Map;

public class OperatorBillingServiceProvider extends DefaultBillingServiceProvider {

    /**
     * The name returned by getProvider.
     */
    public static final String PROVIDER_NAME = "operator";

    private final OperatorPurchaseFlowDelegate flowDelegate;

    public OperatorBillingServiceProvider(OperatorPurchaseFlowDelegate flowDelegate) {
        this.flowDelegate = flowDelegate;
    }

    @Override
    public void acceptBillingContext(IBillingContext billingContext) {
        // The superclass receives the context first, then the delegate. The delegate uses its
        // billing context in applySkin and processPurchaseResult, so the context must be accepted
        // before a flow runs.
        super.acceptBillingContext(billingContext);
        flowDelegate.acceptBillingContext(billingContext);
    }

    @Override
    public void acceptClientContext(IClientContext clientContext) {
        super.acceptClientContext(clientContext);
        // The delegate reads its client context's session and memory in applySkin, so this must be
        // forwarded too.
        flowDelegate.acceptClientContext(clientContext);
    }

    @Override
    public String getProvider() {
        return PROVIDER_NAME;
    }

    @Override
    public Intent initiatePurchaseFlow(String publicKey, ItemType itemType, String itemId, Map providerConfig, PurchaseFlowCallback callback)
            throws BillingServiceProviderException {
        // The Intent and any exception come straight from the delegate.
        return flowDelegate.initiatePurchaseFlow(publicKey, itemType, itemId, providerConfig, callback);
    }
}
