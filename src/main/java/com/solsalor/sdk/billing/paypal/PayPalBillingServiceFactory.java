/*
 * Builds the PayPal billing service by wiring a new purchase flow delegate into a PayPal provider
 * and wrapping it in a caching decorator, so each call yields a fresh, independent chain.
 */
package com.solsalor.sdk.billing.paypal;

import com.solsalor.client.spi.Service;
import com.solsalor.client.spi.ServiceFactory;
import com.solsalor.sdk.billing.spi.BillingServiceProvider;
import com.solsalor.sdk.billing.spi.impl.CachedBillingServiceDecorator;

public class PayPalBillingServiceFactory implements ServiceFactory {

    @Override
    public Service create() {
        return createProvider();
    }

    public BillingServiceProvider createProvider() {
        PaypalPurchaseFlowDelegate delegate = new PaypalPurchaseFlowDelegate();
        PaypalBillingServiceProvider service = new PaypalBillingServiceProvider(delegate);
        // Callers receive the decorator, not the bare PayPal provider, so every request first
        // passes through the caching layer.
        return new CachedBillingServiceDecorator(service);
    }
}
